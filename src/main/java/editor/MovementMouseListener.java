package editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press on the movement editor selects, places or removes a point.
 */
final class MovementMouseListener extends MouseAdapter {

	private MovementsDialog owner;

	MovementMouseListener(MovementsDialog m) {
		owner = m;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		owner.handleMouse(e);
	}

}
