package ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FontPickerTest {

	@Test
	public void constructorSelectsTheGivenFont() {
		assertEquals("Serif", new FontPicker("Serif", 14).getFontName());
	}
}
