/*
 * Checks that a spinner saves its value under a key, and that another spinner initialised with
 * that key shows the saved 9 instead of its default 4. reset restores 4.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import annotation.UseCase;

public class PersistentSpinnerTest {

	@UseCase("Persistent controls")
	@Test
	public void savedValueIsLoadedByTheNextSpinner() {
		PersistentSpinner spinner = new PersistentSpinner();
		spinner.init("spinnerTest", 4);
		spinner.setValue(9);
		spinner.saveSettings();
		PersistentSpinner next = new PersistentSpinner();
		next.init("spinnerTest", 4);
		assertEquals(9, next.getValue());
		next.reset();
		assertEquals(4, next.getValue());
		// An empty key passed to init throws IllegalStateException.
		assertThrows(IllegalStateException.class, () -> next.init("", 4));
	}
}
