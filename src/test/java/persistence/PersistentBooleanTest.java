/*
 * Checks a stored boolean setting: it starts at its default, and set changes it. reset writes the
 * default back under the key, so a later instance given another default still reads true.
 */
package persistence;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import annotation.UseCase;

public class PersistentBooleanTest {

	@UseCase("Typed settings")
	@Test
	public void defaultSetAndReset() {
		PersistentBoolean setting = new PersistentBoolean("typedBoolean", true);
		assertEquals(Boolean.valueOf(true), setting.get());
		setting.set(false);
		assertEquals(Boolean.valueOf(false), setting.get());
		setting.reset();
		// reset stores the default, so it stays even under another default.
		assertEquals(Boolean.valueOf(true), new PersistentBoolean("typedBoolean", false).get());
	}
}
