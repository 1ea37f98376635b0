/*
 * Checks that a text field saves its text under a key, and that a new field with that key shows
 * the saved text instead of its default none. reset restores the default.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import annotation.UseCase;

public class PersistentTextFieldTest {

	@UseCase("Persistent controls")
	@Test
	public void savedTextIsLoadedByTheNextField() {
		PersistentTextField field = new PersistentTextField("textFieldTest", "none");
		assertEquals("none", field.getText());
		field.setText("typed");
		field.saveSettings();
		PersistentTextField next = new PersistentTextField("textFieldTest", "none");
		assertEquals("typed", next.getText());
		next.reset();
		assertEquals("none", next.getText());
		// An empty key is refused at construction with IllegalStateException.
		assertThrows(IllegalStateException.class, () -> new PersistentTextField("", "none"));
	}
}
