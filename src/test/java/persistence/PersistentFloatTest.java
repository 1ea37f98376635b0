package persistence;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import annotation.UseCase;

public class PersistentFloatTest {

	@UseCase("Typed settings")
	@Test
	public void defaultSetAndReset() {
		// The first check needs the stored value to equal the default. Resetting at the end leaves
		// it that way for the next run.
		PersistentFloat setting = new PersistentFloat("typedFloat", 1.5f);
		assertEquals(Float.valueOf(1.5f), setting.get());
		setting.set(2.25f);
		assertEquals(Float.valueOf(2.25f), setting.get());
		setting.reset();
		// reset stores the default, so it stays even under another default.
		assertEquals(Float.valueOf(1.5f), new PersistentFloat("typedFloat", 2.25f).get());
	}
}
