/*
 * A file chooser whose save dialog opens with a given name already in its file-name text, and
 * which asks before a save overwrites an existing file.
 */
package editor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

@SuppressWarnings("serial")
final class OverwriteFileChooser extends JFileChooser {
	
	private String textToSet;
	
	public OverwriteFileChooser(String defaultDirectory) {
		super(defaultDirectory);
	}

	/**
	 * Searches depth first; the return ends only the current list, so the loops in the calling
	 * levels go on and a text component in another container is also filled and made read-only.
	 */
	private void fillText(Component[] components) {
		
		for(Component c: components) {
						
			if(c instanceof Container)
				fillText(((Container)c).getComponents());
			
			if(c instanceof JTextComponent) {
				JTextComponent text = (JTextComponent)c;
				text.setEditable(false);
				text.setText(textToSet);
				return;
			}
			
		}
		
	}
	
	/**
	 * The text is placed before the dialog is shown, and the field is made read-only, so the user
	 * cannot change the suggested name there.
	 */
	public final int showSaveWith(Component parent, String randomName) {
		textToSet = randomName;
		fillText(getComponents());
		return super.showSaveDialog(parent);
	}
	
	/**
	 * Approves at once unless the dialog is a save dialog and the chosen file exists; only then is
	 * the confirmation shown, and the selection is approved only on Yes.
	 */
	public final void approveSelection() {
		if(
			!getSelectedFile().exists() ||
			getDialogType() != JFileChooser.SAVE_DIALOG ||
			JOptionPane.showConfirmDialog(this,
				"Level already exists. Would you like to overwrite this level?",
				"Level exists",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE) ==
					JOptionPane.YES_OPTION) {
					
					super.approveSelection();
					
			}
	}
	
}
