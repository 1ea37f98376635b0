package mru;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MRUEntriesTest {

	@Test
	public void removeEntriesEmptiesTheSection() {
		MRUEntries entries = new MRUEntries("removed", 5);
		entries.addEntry("a");
		entries.addEntry("b");
		entries.addEntry("c");
		entries.removeEntries("removed");
		assertTrue(entries.getEntries().isEmpty());
	}
}
