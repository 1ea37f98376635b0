/*
 * Checks the calendar helpers in DateUtils against known dates: February lengths in leap and
 * non-leap years, the range of random days, age on either side of a birthday, and a year before
 * the common era.
 */
package date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

import annotation.UseCase;

public class DateUtilsTest {

	@UseCase("Calendar arithmetic")
	@Test
	public void calendarArithmetic() {
		// 1900 is divisible by 100 but not by 400, so its February has 28 days. 2000 is divisible
		// by 400 and has 29.
		assertEquals(28, DateUtils.getMonthDays(1900)[Calendar.FEBRUARY]);
		assertEquals(29, DateUtils.getMonthDays(2000)[Calendar.FEBRUARY]);
		assertEquals(29, DateUtils.getMonthDays(2024)[Calendar.FEBRUARY]);
		assertEquals(30, DateUtils.getMonthDays(2023)[Calendar.APRIL]);
		// A hundred draws make a day outside 1 to 28 for February 2023 likely to show up.
		for (int i = 0; i < 100; i++) {
			int day = DateUtils.getRandomDay(2023, Calendar.FEBRUARY);
			assertTrue(day >= 1 && day <= 28);
		}
		Date birth = DateUtils.getDate(15, Calendar.JUNE, 1990);
		// One day before the 30th birthday the age is still 29.
		assertEquals(29, DateUtils.getAgeInYears(birth, DateUtils.getDate(14, Calendar.JUNE, 2020)));
		assertEquals(30, DateUtils.getAgeInYears(birth, DateUtils.getDate(15, Calendar.JUNE, 2020)));
		// Year -44 is expected to come back as year 44 in the BC era.
		Calendar bc = DateUtils.getCalendar(DateUtils.getDate(15, Calendar.MARCH, -44));
		assertEquals(GregorianCalendar.BC, bc.get(Calendar.ERA));
		assertEquals(44, bc.get(Calendar.YEAR));
	}
}
