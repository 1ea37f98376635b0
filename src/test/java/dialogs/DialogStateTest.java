/*
 * Checks four things about DialogState. A new key gives a default place and size. Values set under
 * a key are read back by a later instance with other defaults. A key containing a space is
 * refused.
 */
package dialogs;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

import org.junit.Test;

import annotation.UseCase;

public class DialogStateTest {

	@UseCase("Remember a dialog's place and size")
	@Test
	public void placeAndSizeAreRemembered() {
		JFrame frame = new JFrame();
		frame.setLocation(100, 50);
		DialogState state = new DialogState(frame, "stateTest", 300, 200);
		// The expected point is the frame's location 100,50 shifted by 40,20.
		assertEquals(new Point(140, 70), state.getLocation());
		assertEquals(new Dimension(300, 200), state.getSize());

		state.setLocation(new Point(5, 6));
		state.setSize(new Dimension(7, 8));
		// The 1 by 1 defaults are ignored because the key already holds stored values.
		DialogState again = new DialogState(frame, "stateTest", 1, 1);
		assertEquals(new Point(5, 6), again.getLocation());
		assertEquals(new Dimension(7, 8), again.getSize());
		frame.dispose();
	}

	@Test(expected = IllegalArgumentException.class)
	public void keyWithASpaceIsRefused() {
		new DialogState(null, "my key", 1, 1);
	}
}
