package persistence;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import annotation.UseCase;

public class PersistentIntegerTest {

	@UseCase("Typed settings")
	@Test
	public void defaultSetAndReset() {
		// The first check needs the stored value to equal the default. Resetting at the end leaves
		// it that way for the next run.
		PersistentInteger setting = new PersistentInteger("typedInteger", 7);
		assertEquals(Integer.valueOf(7), setting.get());
		setting.set(3);
		assertEquals(Integer.valueOf(3), setting.get());
		setting.reset();
		// reset stores the default, so it stays even under another default.
		assertEquals(Integer.valueOf(7), new PersistentInteger("typedInteger", 3).get());
	}
}
