package j1e.editor.widgets;

import java.awt.Window;

import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;

/**
 * Shared helpers that give the frames and dialogs of both editors the same look.
 */
public final class FormFactory {

	private FormFactory() {
	}

	/**
	 * Sets the system look and feel; the default one stays when it can not be set.
	 */
	public static void initLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Centres the window on the screen.
	 */
	public static void centerWindow(Window window) {
		window.setLocationRelativeTo(null);
	}

	/**
	 * An integer model from min to max whose value starts at 0, clamped into the range.
	 */
	public static SpinnerNumberModel createSpinnerModel(int min, int max) {
		return new SpinnerNumberModel(Math.min(Math.max(0, min), max), min, max, 1);
	}
}
