/*
 * Checks that a font picker saves name, size and style under a key, and that another picker
 * initialised with that key shows the saved font. The size spinner and the B check box are found
 * in the picker's component tree and driven directly.
 */
package ui;

import static org.junit.Assert.assertEquals;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;

import org.junit.Test;

import annotation.UseCase;
import testsupport.Gui;

public class PersistentFontPickerTest {

	@UseCase("Persistent font picker")
	@Test
	public void savedFontIsShownByTheNextPicker() {
		PersistentFontPicker picker = new PersistentFontPicker();
		picker.init("Editor", "pickerTestFont", "Serif", 14, false, false, false);
		Gui.find(picker, JSpinner.class, s -> true).setValue(20);
		Gui.find(picker, JCheckBox.class, c -> "B".equals(c.getText())).doClick();
		picker.saveSettings();

		PersistentFontPicker next = new PersistentFontPicker();
		// These defaults differ in name and size, so Serif bold 20 can only come from the saved
		// settings.
		next.init("Editor", "pickerTestFont", "Monospaced", 10, false, true, false);
		assertEquals(new Font("Serif", Font.BOLD, 20), next.getCurrentFont());
	}
}
