/*
 * A two-column table whose cell editor is chosen by row: rows 1, 4 and 5 edit through drop-downs
 * of the difficulty, movement type and event type values, and row 2 through a drop-down of the
 * sounds in the event dialog's data. Any other row falls back to the editor JTable would use.
 */
package editor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import j1e.editor.widgets.SoundListModel;
import game.model.Difficulty;
import game.model.EventType;
import game.model.MovementType;

@SuppressWarnings("serial")
final class EnumCellTable extends JTable {
	
	private EventEditDialog owner;

	EnumCellTable(EventEditDialog d, int rowCount, int colCount) {
		super(1, 2);
		owner = d;
	}
	
	/**
	 * A new combo box and editor are built on each call, so the sound list reflects the owner's
	 * current sounds whenever editing starts; the column number is not consulted.
	 */
	public final TableCellEditor getCellEditor(int row, int column) {
		switch(row) {
			case 1:
				JComboBox diffBox = new JComboBox(Difficulty.values());
				return new DefaultCellEditor(diffBox);
			case 2:
				JComboBox soundBox = new JComboBox(
					new SoundListModel(owner.data.getSounds()));
				return new DefaultCellEditor(soundBox);
			case 4:
				JComboBox moveBox = new JComboBox(MovementType.values());
				return new DefaultCellEditor(moveBox);
			case 5:
				JComboBox eventBox = new JComboBox(EventType.values());
				return new DefaultCellEditor(eventBox);
			default: return super.getCellEditor(row, column);
		}
	}

}
