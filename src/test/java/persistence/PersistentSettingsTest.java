/*
 * Exercises the static settings store. Each typed put and get pair round-trips under a plain key
 * and under a slash path, export writes XML even before any initialisation, removeAll clears
 * values while the same node keeps working, and malformed paths are refused. The store is static
 * state shared by all tests, so the test that calls init with another class and name puts
 * PersistentSettings.class and persistence back in a finally block.
 */
package persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import annotation.UseCase;

public class PersistentSettingsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@UseCase("Stored settings")
	@Test
	public void valuesComeBackUnderFlatAndSlashPaths() {
		Font font = new Font("Serif", Font.BOLD, 17);
		Calendar when = new GregorianCalendar(2021, Calendar.MARCH, 4, 5, 6, 7);
		// Every value is stored once under a flat key and once under tree/leaf, so both a
		// top-level key and a child node are covered. A one-letter suffix per type keeps the keys
		// apart.
		for (String path : new String[] { "flat", "tree/leaf" }) {
			PersistentSettings.put(path + "S", "text");
			PersistentSettings.putInt(path + "I", 42);
			// 1L << 40 is beyond int range, so a long stored or read as an int would fail here.
			PersistentSettings.putLong(path + "L", 1L << 40);
			PersistentSettings.putFloat(path + "F", 2.5f);
			PersistentSettings.putBoolean(path + "B", true);
			PersistentSettings.putColor(path + "C", Color.ORANGE);
			PersistentSettings.putFont(path + "T", font);
			PersistentSettings.putCalendar(path + "D", when);

			assertEquals("text", PersistentSettings.get(path + "S"));
			assertEquals(42, PersistentSettings.getInt(path + "I", 0));
			assertEquals(1L << 40, PersistentSettings.getLong(path + "L", 0));
			assertEquals(2.5f, PersistentSettings.getFloat(path + "F", 0), 0);
			assertTrue(PersistentSettings.getBoolean(path + "B", false));
			assertEquals(Color.ORANGE, PersistentSettings.getColor(path + "C", Color.BLACK));
			assertEquals(font, PersistentSettings.getFont(path + "T"));
			// The calendar read back keeps the milliseconds of the moment it was read.
			assertEquals(when.getTimeInMillis() / 1000, PersistentSettings.getCalendar(path + "D").getTimeInMillis() / 1000);
		}
	}

	@Test
	public void exportWritesStoredValuesAsXml() throws Exception {
		// As in a program whose first settings call is the export: nothing is initialised yet.
		Field prefs = PersistentSettings.class.getDeclaredField("prefs");
		// The field is private and static, so it is opened by reflection and set with a null
		// target.
		prefs.setAccessible(true);
		prefs.set(null, null);
		PersistentSettings.setInitialised(false);
		File first = new File(folder.getRoot(), "first.xml");
		PersistentSettings.exportToFile(first.getPath());
		// A non-empty file only shows that the first-call export wrote something. The second
		// export below checks the content.
		assertTrue(first.length() > 0);

		PersistentSettings.put("exported", "visible value");
		File file = new File(folder.getRoot(), "prefs.xml");
		PersistentSettings.exportToFile(file.getPath());
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.startsWith("<?xml"));
		assertTrue(xml.contains("visible value"));
	}

	@Test
	public void removeAllThenInitStartsEmpty() throws Exception {
		PersistentSettings.put("gone", "x");
		PersistentSettings.removeAll();
		PersistentSettings.init();
		assertEquals("none", PersistentSettings.get("gone", "none"));
	}

	@Test
	public void afterRemoveAllTheSameNodeAndNameWork() throws Exception {
		// init with this class and app changes the node and the key naming. The finally block
		// restores the usual pair, so later tests see the usual store.
		PersistentSettings.init(PersistentSettingsTest.class, "app");
		try {
			PersistentSettings.putInt("width", 640);
			// The node's absolute path is recorded so it can be compared after removeAll.
			String node = PersistentSettings.getPreferences("width").absolutePath();
			PersistentSettings.removeAll();
			assertEquals(-1, PersistentSettings.getInt("width", -1));
			PersistentSettings.putInt("width", 800);
			assertEquals(node, PersistentSettings.getPreferences("width").absolutePath());
			// Reading the node directly with app_width returns 800, so put stores keys as the
			// name, an underscore, then the key.
			assertEquals(800, PersistentSettings.getPreferences("width").getInt("app_width", -1));
		} finally {
			PersistentSettings.init(PersistentSettings.class, "persistence");
		}
	}

	@Test
	public void colorFromComponentsReadsWherePutColorWrites() {
		PersistentSettings.putColor("colors/background", new Color(10, 20, 30));
		// The three-int overload reads the same stored color that putColor wrote. For an unset
		// path it builds the color from the components given.
		assertEquals(new Color(10, 20, 30), PersistentSettings.getColor("colors/background", 0, 0, 0));
		assertEquals(new Color(1, 2, 3), PersistentSettings.getColor("colors/unset", 1, 2, 3));
	}

	@Test
	public void emptyAndDoubleSlashPathsAreRefused() {
		assertThrows(IllegalArgumentException.class, () -> PersistentSettings.put("", "x"));
		// An empty path, or an empty segment such as the one between the two slashes of a//b,
		// throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> PersistentSettings.get("a//b"));
	}

	@Test
	public void removeClearsASlashPath() {
		PersistentSettings.putInt("a/b/c", 5);
		// remove on a slash path deletes the leaf key, so the read falls back to -1.
		PersistentSettings.remove("a/b/c");
		assertEquals(-1, PersistentSettings.getInt("a/b/c", -1));
	}

	@Test
	public void calendarKeepsMorningAndAfternoonHours() {
		// One afternoon and one morning time, so a 12-hour slip shows whatever the time of day.
		PersistentSettings.putCalendar("meeting", new GregorianCalendar(2020, Calendar.JUNE, 1, 15, 30));
		PersistentSettings.putCalendar("diary/early", new GregorianCalendar(2020, Calendar.JUNE, 2, 3, 30));
		assertEquals(15, PersistentSettings.getCalendar("meeting").get(Calendar.HOUR_OF_DAY));
		assertEquals(3, PersistentSettings.getCalendar("diary/early").get(Calendar.HOUR_OF_DAY));
	}
}
