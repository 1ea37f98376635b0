package date;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Years;

/**
 * Static helpers for calendar arithmetic. Months are indexed 0 to 11, as in java.util.Calendar.
 */
public class DateUtils {
	
	/**
	 * Index 0 is January. The two tables differ only at index 1, February.
	 */
	private static final int DAYS_IN_LEAP_MONTHS [] = new int [] { 31, 29, 31, 30, 31, 30, 31,	31, 30, 31, 30, 31 };
	private static final int DAYS_IN_NON_LEAP_MONTHS [] = new int[] { 31, 28, 31, 30, 31, 30, 31,	31, 30, 31, 30, 31 };
	
	/** Get an array of the number of days in each month for a given year. 
	 * 
	 *  @param       <code>year</code> the year. If negative, nominally the year before the Christian era.
	 *  @return      an array of 12 values, one for each month of that year. */
	public static int [] getMonthDays (int year) {
		if (isLeapYear (year)) { 
			return DAYS_IN_LEAP_MONTHS;
		} else {
			return DAYS_IN_NON_LEAP_MONTHS;
		}
	}
	
	/**
	 * Seeded from the current time, so each run produces a different sequence of random days.
	 */
	private static final Random _random = new Random (new Date ().getTime ());
	
	/** Calculate a random day number for a given month. 
	 * 
	 * @param   <code>year</code> then year to be selected. If negative the year happens before the Christion era.     
	 * @param   <code>month</code> the month in the year, 0 to 11 representing Jan to Dec.
	 * @return  the day value from 1 through to number of days in selected month */
	public static int getRandomDay (int year, int month) {
		int [] monthDays = getMonthDays (year);
		// nextInt(n) yields 0 to n-1, so adding 1 gives 1 to n; February of a leap year gives 1 to
		// 29. A month outside 0 to 11 throws ArrayIndexOutOfBoundsException.
		return 1 + _random.nextInt (monthDays [month]);
	}
	
	/** Determine if a given year is a leap year.
	 * 
	 *  @param       <code>year</code> the year to be tested for being a leap year. 
	 *  @return      <code>true</code> if the supplied year is a leap year, otherwise <code>false</code>. */
	public static boolean isLeapYear (int year) {
		// Gregorian rule: divisible by 4, except centuries not divisible by 400. So 1900 is not a
		// leap year but 2000 is.
		return (year == 0) || (((year % 4) == 0) && (((year % 100) != 0) || ((year % 400) == 0))); 
	}
	
	/** Get age in years from two dates. 
	 * 
	 * @param         birthDate the date they were born
	 * @param         currentDate the date they are currently. This will normally be the current date. But you may wish to see how old someone will be at a future date. 
	 * @return        the age in years. */
	public static int getAgeInYears (Date birthDate, Date currentDate) {
		DateTime start = new DateTime (birthDate);
		DateTime end   = new DateTime (currentDate);
		// Counts only whole years completed, so the day before a birthday still gives the previous
		// age.
		Years years = Years.yearsBetween (start, end);
		return years.getYears ();
	}    
	
	/** Get a (java.util.Date) from a combination of three values (days, month and year).
	 * 
	 * @param      day the day in the month, 1 to 28/29/30/31
	 * @param      month the month of the year, 0 to 11
	 * @param      year the year. If negative it is before the Christian era.
	 * @return     the result as a new Date object */
	public static Date getDate (int day, int month, int year) {
		// Starts from the current instant, so the hour, minute and second of the result are taken
		// from the time of the call.
		Calendar result = new GregorianCalendar ();
		result.set (Calendar.DAY_OF_MONTH, day);
		result.set (Calendar.MONTH, month);
		// Calendar years within an era are positive, so the sign is carried by ERA instead; -44
		// becomes year 44 BC.
		result.set (Calendar.YEAR, Math.abs (year));
		if (year < 0) {
			result.set (Calendar.ERA, GregorianCalendar.BC);
		} else {
			result.set (Calendar.ERA, GregorianCalendar.AD);
		}
		
		return result.getTime ();
	}

	/** Get a calendar object representing a date.
	 * 
	 * @param      <code>date</code> the date to be represented by the calendar object.
	 * @return     a calendar object representing the specified date. */
	public static Calendar getCalendar (Date date) {
		// A new calendar in the default time zone and locale is returned on each call.
		Calendar result = new GregorianCalendar ();
		result.setTime (date);
		return result;
	}
}
