package persistence;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class PersistentSettingsTest {

	@Test
	public void removeClearsASlashPath() {
		PersistentSettings.putInt("a/b/c", 5);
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
