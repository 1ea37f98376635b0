/*
 * Checks that a check box saves its state under a key, and that a new box built with that key
 * loads the saved false over its default true. reset then returns it to the default.
 */
package ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import annotation.UseCase;

public class PersistentCheckBoxTest {

	@UseCase("Persistent controls")
	@Test
	public void savedStateIsLoadedByTheNextBox() {
		PersistentCheckBox box = new PersistentCheckBox("Wrap");
		box.init("checkBoxTest", true);
		assertTrue(box.isSelected());
		box.setSelected(false);
		box.saveSettings();
		PersistentCheckBox next = new PersistentCheckBox("checkBoxTest", "Wrap", true);
		assertFalse(next.isSelected());
		next.reset();
		assertTrue(next.isSelected());
		// Calling init again with an empty key throws IllegalStateException.
		assertThrows(IllegalStateException.class, () -> next.init("", false));
	}
}
