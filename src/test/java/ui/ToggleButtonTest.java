/*
 * Checks that a toggle button shows a lowered bevel border while selected and a raised one when
 * not.
 */
package ui;

import static org.junit.Assert.assertEquals;

import javax.swing.AbstractAction;
import javax.swing.border.BevelBorder;

import org.junit.Test;

import annotation.UseCase;

public class ToggleButtonTest {

	@UseCase("Toggle button")
	@Test
	public void borderFollowsTheSelection() {
		// The action does nothing, because only the border change made by setSelected is under
		// test.
		ToggleButton button = new ToggleButton(new AbstractAction() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
			}
		}, "Bold");
		button.setSelected(true);
		assertEquals(BevelBorder.LOWERED, ((BevelBorder) button.getBorder()).getBevelType());
		button.setSelected(false);
		assertEquals(BevelBorder.RAISED, ((BevelBorder) button.getBorder()).getBevelType());
	}
}
