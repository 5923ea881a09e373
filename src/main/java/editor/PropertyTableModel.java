package editor;

import javax.swing.table.AbstractTableModel;

import game.model.AttackLink;
import game.model.Creature;
import game.model.Difficulty;
import game.model.EventType;
import game.model.MovementType;

/**
 * Two-column property sheet for one Creature. Column 0 holds the labels and column 1 the live
 * values, read from and written to the creature.
 */
final class PropertyTableModel extends AbstractTableModel {

    /**
     * One entry per row. Null entries are blank separator rows (3, 6 and 18) with no value behind
     * them. Adding or moving a row means updating the row numbers in both getValueAt and
     * setValueAt.
     */
    private String[] rowNames = {
        "Name",
        "Difficulty",
        "Sound",
        null,
        "Behavior",
        "Type",
        null,
        "Direction",
        "Score",
        "Strength",
        "Bridge length",
        "Animation speed",
        "Movement speed",
        "Attack",
        "Attack frequency",
        "Moving platform length",
        "Moving platform start",
        "Reflection",
        null,
        "Variable #1",
        "Variable #2"
    };

    private Creature target;

    /**
     * Instantiate a new PropertyTableModel object.
     *
     * @param c The creature object reference
     */
    public PropertyTableModel(final Creature c) {
        target = c;
    }

    /**
     * Returns the number of columns in the model.
     * @return 2
     */
    @Override
    public final int getColumnCount() {
        return 2;
    }

    /**
     * Returns the number of rows in the model.
     * @return The number of elements in rowNames.
     */
    @Override
    public final int getRowCount() {
        return rowNames.length;
    }

    /**
     * Returns the name of the column at <code>columnIndex</code>.
     * @param columnIndex The column index
     * @return The name of the column
     */
    @Override
    public final String getColumnName(final int columnIndex) {
        if (columnIndex == 0) {
            return "Property";
        } else {
            return "Value";
        }
    }

    /**
     * Returns the value for the cell at <code>columnIndex</code> and
     * <code>rowIndex</code>.
     * @param rowIndex The row whose value is to be looked up
     * @param columnIndex The column whose value is to be looked up
     * @return The value Object at the specified cell
     */
    @Override
    public final Object getValueAt(final int rowIndex, 
                                   final int columnIndex) {
        if (columnIndex == 0) {
            return rowNames[rowIndex];
        } else {
            // Rows 7 and up map to numbered creature value slots that are not in row order; row 7
            // reads slot 8 and row 10 reads slot 24. setValueAt must use the same mapping.
            switch (rowIndex) {
                case 0:
                    return target.getName();
                case 1:
                    return target.getDifficulty();
                case 2:
                    return target.getSound();
                case 4:
                    return target.getBehavior();
                case 5:
                    return target.getType();
                case 7:
                    return target.getValue(8);
                case 8:
                    return target.getValue(11);
                case 9:
                    return target.getValue(9);
                case 10:
                    return target.getValue(24);
                case 11:
                    return target.getValue(17);
                case 12:
                    return target.getValue(15);
                case 13:
                    return target.getValue(12);
                case 14:
                    return target.getValue(13);
                case 15:
                    return target.getValue(25);
                case 16:
                    return target.getValue(26);
                case 17:
                    return target.getValue(2);
                case 19:
                    return target.getValue(22);
                case 20:
                    return target.getValue(23);
                // Reached for the separator rows 3, 6 and 18, which show an empty value cell.
                default:
                    return null;

            }
        }
    }

    /**
     * Sets the cell value at <rowIndex, columnIndex> to aValue.
     * @param aValue The new value
     * @param rowIndex The row whose value is to be changed
     * @param columnIndex The column whose value is to be changed
     */
    @Override
    public final void setValueAt(final Object aValue,
                                 final int rowIndex,
                                 final int columnIndex) {
        // Column 0 labels are never written; only column 1 reaches the creature.
        if (columnIndex == 1) {

            // FIXME: lots of hardcoded stuff happening here
            switch (rowIndex) {
                // The cell editor must supply a String for row 0 and rows 7 and up. It must supply
                // a Difficulty, AttackLink, MovementType or EventType for rows 1, 2, 4 and 5, or
                // the cast throws ClassCastException.
                case 0:
                    target.setName((String) aValue);
                    break;
                case 1:
                    target.setDifficulty((Difficulty) aValue);
                    break;
                case 2:
                    target.setSound((AttackLink) aValue);
                    break;
                case 4:
                    target.setBehavior((MovementType) aValue);
                    break;
                case 5:
                    target.setType((EventType) aValue);
                    break;
                case 7:
                    target.setValue(8, parseIntOrZero(aValue));
                    break;
                case 8:
                    target.setValue(11, parseIntOrZero(aValue));
                    break;
                case 9:
                    target.setValue(9, parseIntOrZero(aValue));
                    break;
                case 10:
                    target.setValue(24, parseIntOrZero(aValue));
                    break;
                case 11:
                    target.setValue(17, parseIntOrZero(aValue));
                    break;
                case 12:
                    target.setValue(15, parseIntOrZero(aValue));
                    break;
                case 13:
                    target.setValue(12, parseIntOrZero(aValue));
                    break;
                case 14:
                    target.setValue(13, parseIntOrZero(aValue));
                    break;
                case 15:
                    target.setValue(25, parseIntOrZero(aValue));
                    break;
                case 16:
                    target.setValue(26, parseIntOrZero(aValue));
                    break;
                case 17:
                    target.setValue(2, parseIntOrZero(aValue));
                    break;
                case 19:
                    target.setValue(22, parseIntOrZero(aValue));
                    break;
                case 20:
                    target.setValue(23, parseIntOrZero(aValue));
            }

        }
    }

    /**
     * Specifies that only cells in column 2 can be edited.
     * @param rowIndex
     * @param columnIndex
     * @return true if columnIndex == 1, false otherwise
     */
    @Override
    public final boolean isCellEditable(final int rowIndex, 
                                        final int columnIndex) {
        // Every row of column 1 is editable, including separator rows, whose edits setValueAt
        // ignores.
        if (columnIndex == 1) {
            return true;
        }
        return false;
    }

    /**
     * Convenience method to parse an Object to an int.  Returns zero if the
     * object cannot be parsed to an integer.
     * @param obj The object to parse
     * @return The parsed value, or zero
     */
    private static int parseIntOrZero(final Object obj) {
        int result;

        try {
            // Text that is not a whole number, is out of int range or is null yields 0. For
            // example "12" gives 12, but "1.5" and "3000000000" give 0. A non-String value fails
            // the cast with ClassCastException instead.
            result = Integer.parseInt((String) obj);
        } catch (NumberFormatException nfe) {
            result = 0;
        }
        
        return result;
    }
}
