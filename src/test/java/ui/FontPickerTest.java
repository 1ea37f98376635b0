/*
 * Checks that a font picker tells attached observers about size and name changes, once per change
 * even when the same observer is attached twice. A null observer is refused, and the constructor's
 * font name is the one reported back.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import annotation.UseCase;

public class FontPickerTest {

	@UseCase("Font picker panel")
	@Test
	public void observerHearsEachChangeOnce() {
		List<String> heard = new ArrayList<>();
		FontChangeObserver observer = new FontChangeObserver() {
			@Override
			public void fontSizeChanged(int newSize) {
				heard.add("size " + newSize);
			}

			@Override
			public void fontNameChanged(String newName) {
				heard.add("name " + newName);
			}
		};
		FontPicker picker = new FontPicker("Serif", 14);
		picker.attach(observer);
		// A second attach of the same observer must not register it again; otherwise heard would
		// hold each entry twice.
		picker.attach(observer);
		picker.setFontSize(20);
		picker.setFontName("Monospaced");
		assertEquals(List.of("size 20", "name Monospaced"), heard);
		assertThrows(IllegalArgumentException.class, () -> picker.attach(null));
	}

	@Test
	public void constructorSelectsTheGivenFont() {
		assertEquals("Serif", new FontPicker("Serif", 14).getFontName());
	}
}
