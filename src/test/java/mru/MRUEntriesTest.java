/*
 * Checks a most-recently-used list kept under a named section with a fixed maximum. Adding puts an
 * entry first, a repeat moves to the front instead of appearing twice, and the oldest entry falls
 * off once the maximum is passed. Entries are trimmed, blank or null ones are ignored, and the
 * entries persist, so a new list on the same section reads them back.
 */
package mru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import annotation.UseCase;

public class MRUEntriesTest {

	@UseCase("Most-recently-used list")
	@Test
	public void newestFirstWithRepeatsMovedAndOldestDropped() {
		MRUEntries entries = new MRUEntries("recent", 3);
		entries.addEntry("a");
		entries.addEntry("b");
		entries.addEntry("c");
		assertEquals(Arrays.asList("c", "b", "a"), entries.getEntries());
		// With a maximum of 3, re-adding a moves it from last to first, and the list keeps its
		// size.
		entries.addEntry("a");
		assertEquals(Arrays.asList("a", "c", "b"), entries.getEntries());
		// " d " is stored trimmed as d and pushes out b. The blank and null entries after it
		// change nothing.
		entries.addEntry(" d ");
		entries.addEntry("   ");
		entries.addEntry(null);
		assertEquals(Arrays.asList("d", "a", "c"), entries.getEntries());
		assertEquals(Arrays.asList("d", "a", "c"), new MRUEntries("recent", 3).getEntries());
	}

	@Test
	public void removeEntriesEmptiesTheSection() {
		MRUEntries entries = new MRUEntries("removed", 5);
		entries.addEntry("a");
		entries.addEntry("b");
		entries.addEntry("c");
		// Removal is keyed by section name, so passing the list's own section clears it.
		entries.removeEntries("removed");
		assertTrue(entries.getEntries().isEmpty());
	}

	@Test
	public void addingAfterRemovalKeepsOnlyTheNewEntry() {
		MRUEntries entries = new MRUEntries("cleared", 5);
		entries.addEntry("a");
		entries.addEntry("b");
		entries.removeEntries("cleared");
		entries.addEntry("x");
		assertEquals(Arrays.asList("x"), entries.getEntries());
	}

	@Test(expected = IllegalArgumentException.class)
	public void emptySectionIsRefused() {
		new MRUEntries("", 3);
	}

	@Test(expected = IllegalArgumentException.class)
	public void zeroMaximumIsRefused() {
		new MRUEntries("recent", 0);
	}
}
