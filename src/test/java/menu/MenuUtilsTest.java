/*
 * Checks what MenuUtils builds. A menu item gets its text, a derived name, its accelerator and its
 * action. A menu keeps its text and tooltip. An accelerator fires its action when the key press
 * reaches a shown frame.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

import annotation.UseCase;

public class MenuUtilsTest {

	@UseCase("Build menus")
	@Test
	public void menuItemRunsItsAction() {
		// A one-element array lets the anonymous action record that it ran.
		boolean[] ran = { false };
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ran[0] = true;
			}
		};
		KeyStroke keyStroke = KeyStroke.getKeyStroke("control O");
		JMenuItem item = MenuUtils.getMenuItem("Open File", "Opens a file", action, null, keyStroke);
		// The component name is the text with its space removed.
		assertEquals("OpenFile", item.getName());
		assertEquals("Open File", item.getText());
		assertEquals(keyStroke, item.getAccelerator());
		// doClick calls the action on the current thread, so the flag is set straight away.
		item.doClick();
		assertTrue(ran[0]);

		JMenu menu = MenuUtils.getMenu("File", "File commands");
		assertEquals("File", menu.getText());
		assertEquals("File commands", menu.getToolTipText());
	}

	@Test
	public void acceleratorRunsTheActionOnAShownFrame() throws Exception {
		boolean[] ran = { false };
		Action action = new AbstractAction("Open") {
			@Override
			public void actionPerformed(ActionEvent e) {
				ran[0] = true;
			}
		};
		JFrame frame = new JFrame();
		try {
			// Everything runs on the event dispatch thread. processKeyBindings sends the Ctrl+O
			// press from the text field through the key bindings to the menu accelerator, with no
			// real keyboard involved.
			SwingUtilities.invokeAndWait(() -> {
				JMenu menu = MenuUtils.getMenu("File", "File commands");
				menu.add(MenuUtils.getMenuItem(action, null, KeyStroke.getKeyStroke("control O")));
				frame.setJMenuBar(new JMenuBar());
				frame.getJMenuBar().add(menu);
				JTextField field = new JTextField(10);
				frame.add(field);
				frame.pack();
				frame.setVisible(true);
				SwingUtilities.processKeyBindings(new KeyEvent(field, KeyEvent.KEY_PRESSED,
						System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_O, 'o'));
			});
			// The key press was handled inside invokeAndWait, so the flag is already set here.
			assertTrue(ran[0]);
		} finally {
			// The frame is disposed even when the assertion fails.
			frame.dispose();
		}
	}
}
