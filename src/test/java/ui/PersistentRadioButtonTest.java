/*
 * Checks that a radio button saves its selection under a key, and that a new button with that key
 * loads the saved true over its default false. reset restores the default.
 */
package ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import annotation.UseCase;

public class PersistentRadioButtonTest {

	@UseCase("Persistent controls")
	@Test
	public void savedStateIsLoadedByTheNextButton() {
		PersistentRadioButton button = new PersistentRadioButton("radioTest", "Left", false);
		button.setSelected(true);
		button.saveSettings();
		PersistentRadioButton next = new PersistentRadioButton("radioTest", "Left", false);
		assertTrue(next.isSelected());
		next.reset();
		assertFalse(next.isSelected());
		// An empty key is refused at construction with IllegalStateException.
		assertThrows(IllegalStateException.class, () -> new PersistentRadioButton("", "Left", false));
	}
}
