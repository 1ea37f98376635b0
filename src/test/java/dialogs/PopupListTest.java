/*
 * Checks three things about PopupList. It shows the given number of rows whatever the list length.
 * It passes selection events to added listeners. hideMenu closes the JPopupMenu that holds it.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import org.junit.Test;

import annotation.UseCase;

public class PopupListTest {

	@UseCase("Pick from a list in a popup menu")
	@Test
	public void pickFromAListInAPopupMenu() {
		PopupList popup = new PopupList(3);
		popup.setList(Arrays.asList("a", "b", "c", "d", "e"));
		// Three visible rows for five items, as set by the constructor argument.
		assertEquals(3, popup.getList().getVisibleRowCount());

		// A one-element array lets the listener lambda record the index it saw.
		int[] heard = { -1 };
		popup.addListSelectionListener(e -> heard[0] = popup.getSelectedIndex());
		popup.getList().setSelectedIndex(2);
		assertEquals(2, heard[0]);
		assertEquals(2, popup.getSelectedIndex());

		JFrame frame = new JFrame();
		frame.setSize(200, 200);
		// The frame is shown so the popup has a visible component to appear on.
		frame.setVisible(true);
		JPopupMenu menu = new JPopupMenu();
		menu.add(popup);
		menu.show(frame.getContentPane(), 0, 0);
		assertTrue(menu.isVisible());
		popup.hideMenu();
		assertFalse(menu.isVisible());
		frame.dispose();
	}
}
