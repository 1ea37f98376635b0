package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.Test;

import annotation.UseCase;

public class MenuUtilsTest {

	@UseCase("Build menus")
	@Test
	public void menuItemRunsItsAction() {
		boolean[] ran = { false };
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ran[0] = true;
			}
		};
		KeyStroke keyStroke = KeyStroke.getKeyStroke("control O");
		JMenuItem item = MenuUtils.getMenuItem("Open File", "Opens a file", action, null, keyStroke);
		assertEquals("OpenFile", item.getName());
		assertEquals("Open File", item.getText());
		assertEquals(keyStroke, item.getAccelerator());
		item.doClick();
		assertTrue(ran[0]);

		JMenu menu = MenuUtils.getMenu("File", "File commands");
		assertEquals("File", menu.getText());
		assertEquals("File commands", menu.getToolTipText());
	}
}
