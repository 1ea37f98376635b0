package persistence;

import java.awt.Color;
import java.awt.Font;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import logging.Logger;

/**
 * Static facade over java.util.prefs. Paths without a slash become flat keys prefixed with the
 * lowercased app name in the root node; paths with slashes become child nodes whose last segment
 * is the key.
 */
public class PersistentSettings
{
	/**
	 * Default prefs path separator
	 */
	public static final char	PATH_SEPARATOR	= '/';
	
	/**
	 * Default font to use if no font setting has been saved
	 */
	private static final Font	DEFAULT_FONT	= new Font("Arial", Font.PLAIN, 12);
	
	/**
	 * All methods share this node; anything that finds it null calls init(), which falls back to
	 * this class's package node.
	 */
	private static Preferences	prefs			= null;
	private static String		appName			= null;
	private static boolean		initialised		= false;

	public static void exportToFile() throws IOException, BackingStoreException
	{
		exportToFile("writeitnow_preferences.xml");
	}

	public static void exportToFile(String fileName) throws IOException, BackingStoreException
	{
		if (prefs == null)
		{
			init();
		}
		// The stream is closed even when exportSubtree throws.
		FileOutputStream fos = new FileOutputStream(fileName);
		try
		{
			prefs.exportSubtree(fos);
		}
		finally
		{
			fos.close();
		}
	}

	/**
	 * Create a node in the preferences tree.
	 * 
	 * @param className
	 *            - base classname - used as the node wherein the preferences will be stored.
	 * @param settingName
	 *            - application name - used as a prefix to all stored values
	 */
	public static void init(Class className, String settingName)
	{
		if (settingName == null || settingName.length() == 0)
		{
			String error = "PersistentSettings.init() Name is null or blank";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		if (className == null)
		{
			String error = "PersistentSettings.setAppName() Class is null";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		// The node follows the package of className, not the class itself, so classes in one
		// package share settings.
		prefs = Preferences.userNodeForPackage(className);
		appName = settingName;
		setInitialised(true);
	}

	/**
	 * Create a node in the preferences tree. Non-class version.
	 * 
	 * @param prefs
	 *            - base Preferences - used as the node wherein the preferences will be stored.
	 * @param appName
	 *            - application name - used as a prefix to all stored values
	 */
	public static void init(Preferences prefs, String appName)
	{
		if (appName == null || appName.length() == 0)
		{
			String error = "PersistentSettings.init() Name is null or blank";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		if (prefs == null)
		{
			String error = "Preferences cannot be null";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		PersistentSettings.prefs = prefs;
		PersistentSettings.appName = appName;

		setInitialised(true);
	}

	public static Color getColor(String aPath, int aRed, int aGreen, int aBlue)
	{
		// Only the lower bound is checked here; a stored or default component above 255 makes the
		// Color constructor throw.
		if (aPath == null || aPath.length() == 0 || aRed < 0 || aGreen < 0 || aBlue < 0)
		{
			String error = "PersistentSettings.getColor() invalid argument";
			throw new IllegalArgumentException(error);
		}
		
		// Read where putColor writes, for flat and slash paths alike.
		return getColor(aPath, new Color(aRed, aGreen, aBlue));
	}

	public static Calendar getCalendar(String aPath)
	{
		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.getCalendar() invalid argument";
			throw new IllegalArgumentException(error);
		}
		
		Calendar calendar = new GregorianCalendar();
		Calendar result = new GregorianCalendar();

		// With a slash, each field is a key in a child node, for example "a/b" reads "a/b/year";
		// without one, flat keys like "b_year" are used.
		if (aPath.contains("/"))
		{
			result.set(Calendar.YEAR, getInt(aPath + PATH_SEPARATOR + "year", calendar.get(Calendar.YEAR)));
			result.set(Calendar.MONTH, getInt(aPath + PATH_SEPARATOR + "month", calendar.get(Calendar.MONTH)));
			result.set(Calendar.DAY_OF_MONTH, getInt(aPath + PATH_SEPARATOR + "day_of_month", calendar.get(Calendar.DAY_OF_MONTH)));
			// HOUR_OF_DAY is the 24-hour field, so afternoon times come back as afternoon.
			result.set(Calendar.HOUR_OF_DAY, getInt(aPath + PATH_SEPARATOR + "hour", calendar.get(Calendar.HOUR_OF_DAY)));
			result.set(Calendar.MINUTE, getInt(aPath + PATH_SEPARATOR + "minute", calendar.get(Calendar.MINUTE)));
			result.set(Calendar.SECOND, getInt(aPath + PATH_SEPARATOR + "second", calendar.get(Calendar.SECOND)));
			result.set(Calendar.ERA, getInt(aPath + PATH_SEPARATOR + "era", calendar.get(Calendar.ERA)));
		}
		else
		{
			result.set(Calendar.YEAR, getInt(aPath + "_year", calendar.get(Calendar.YEAR)));
			result.set(Calendar.MONTH, getInt(aPath + "_month", calendar.get(Calendar.MONTH)));
			result.set(Calendar.DAY_OF_MONTH, getInt(aPath + "_day_of_month", calendar.get(Calendar.DAY_OF_MONTH)));
			result.set(Calendar.HOUR_OF_DAY, getInt(aPath + "_hour", calendar.get(Calendar.HOUR_OF_DAY)));
			result.set(Calendar.MINUTE, getInt(aPath + "_minute", calendar.get(Calendar.MINUTE)));
			result.set(Calendar.SECOND, getInt(aPath + "_second", calendar.get(Calendar.SECOND)));
			result.set(Calendar.ERA, getInt(aPath + "_era", calendar.get(Calendar.ERA)));
		}

		return result;
	}

	public static void putCalendar(String aPath, Calendar calendar)
	{
		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.setCalendar() invalid argument";
			throw new IllegalArgumentException(error);
		}
		
		if (aPath.contains("/"))
		{
			// The trailing separator makes getPreferences treat the whole of aPath as nodes, so
			// "a/b" stores "year" inside node a/b.
			String path = aPath + PATH_SEPARATOR;

			getPreferences(path).putInt("year", calendar.get(Calendar.YEAR));
			getPreferences(path).putInt("month", calendar.get(Calendar.MONTH));
			getPreferences(path).putInt("day_of_month", calendar.get(Calendar.DAY_OF_MONTH));
			getPreferences(path).putInt("hour", calendar.get(Calendar.HOUR_OF_DAY));
			getPreferences(path).putInt("minute", calendar.get(Calendar.MINUTE));
			getPreferences(path).putInt("second", calendar.get(Calendar.SECOND));
			getPreferences(path).putInt("era", calendar.get(Calendar.ERA));
		}
		else
		{
			// Each field gets the app-name prefix from getEndName, matching the key getInt builds
			// for "aPath_year" on read.
			getPreferences(aPath).putInt(getEndName(aPath + "_year"), calendar.get(Calendar.YEAR));
			getPreferences(aPath).putInt(getEndName(aPath + "_month"), calendar.get(Calendar.MONTH));
			getPreferences(aPath).putInt(getEndName(aPath + "_day_of_month"), calendar.get(Calendar.DAY_OF_MONTH));
			getPreferences(aPath).putInt(getEndName(aPath + "_hour"), calendar.get(Calendar.HOUR_OF_DAY));
			getPreferences(aPath).putInt(getEndName(aPath + "_minute"), calendar.get(Calendar.MINUTE));
			getPreferences(aPath).putInt(getEndName(aPath + "_second"), calendar.get(Calendar.SECOND));
			getPreferences(aPath).putInt(getEndName(aPath + "_era"), calendar.get(Calendar.ERA));
		}
	}

	/**
	 * Get a color from persistent storage
	 * 
	 * @param aPath
	 *            - Name of color's red, green, blue setting to be read from preferences path, must not be null or empty.
	 * @return The stored color
	 * @exception IllegalArgumentException
	 *                if path is null or blank
	 */
	public static Color getColor(String aPath, Color aColor)
	{
		if (aPath == null || aPath.length() == 0 || aColor == null)
		{
			String error = "PersistentSettings.getColor() invalid argument";
			throw new IllegalArgumentException(error);
		}
		
		Color result;

		// Falls back to the components of aColor for any component that was never stored.
		if (aPath.contains("/"))
		{
			int red = getInt(aPath + PATH_SEPARATOR + "red", aColor.getRed());
			int green = getInt(aPath + PATH_SEPARATOR + "green", aColor.getGreen());
			int blue = getInt(aPath + PATH_SEPARATOR + "blue", aColor.getBlue());

			result = new Color(red, green, blue);
		}
		else
		{
			int red = getInt(aPath + "_red", aColor.getRed());
			int green = getInt(aPath + "_green", aColor.getGreen());
			int blue = getInt(aPath + "_blue", aColor.getBlue());

			result = new Color(red, green, blue);
		}

		return result;
	}

	/**
	 * Save a color in prefs.
	 * 
	 * @param aPath
	 *            - Path to save color's red, green, blue setting into in preferences.
	 * @param aColor
	 *            - The color to be saved
	 * @exception IllegalArgumentException
	 *                if path is null or blank
	 * @see #getColor(String, Color)
	 */
	public static void putColor(String aPath, Color aColor)
	{
		// A null aColor is not checked and fails on the first getRed call.
		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.putInt() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		if (aPath.contains("/"))
		{
			String path = aPath + PATH_SEPARATOR;

			getPreferences(path).putInt("red", aColor.getRed());
			getPreferences(path).putInt("green", aColor.getGreen());
			getPreferences(path).putInt("blue", aColor.getBlue());
		}
		else
		{
			getPreferences(aPath).putInt(getEndName(aPath + "_red"), aColor.getRed());
			getPreferences(aPath).putInt(getEndName(aPath + "_green"), aColor.getGreen());
			getPreferences(aPath).putInt(getEndName(aPath + "_blue"), aColor.getBlue());
		}
	}

	public static void putColor(String aPath, int red, int green, int blue)
	{
		putColor(aPath, new Color(red, green, blue));
	}

	/**
	 * Save a boolean value
	 * 
	 * @param aPath
	 *            - Name of boolean setting to be written to preferences, must not be null or empty.
	 * @param aValue
	 *            - Value to be saved
	 * @exception IllegalArgumentException
	 *                if path is null or blank
	 * @see #getBoolean(String, boolean)
	 */
	public static void putBoolean(String aPath, boolean aValue)
	{
		// Initialise first, because getPreferences and getEndName both rely on prefs and appName.
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.putBoolean() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		getPreferences(aPath).putBoolean(getEndName(aPath), aValue);
	}

	/**
	 * Generate a key with appName as a prefix.
	 * 
	 * @param aPath
	 * @return appName_aPath
	 * @exception IllegalArgumentException
	 *                if aPath is null or blank
	 */
	protected static String getName(String aPath)
	{
		if (prefs == null)
		{
			init();
		}

		if (appName == null || appName.length() == 0)
		{
			String error = "PersistentSettings.getName() invalid application name\nCall PersistentSettings.setAppName() before calling other methods.";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.getName() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		// Both parts are lowercased, so keys differing only in case share one stored value; for
		// example app "Edit" and path "Font" give "edit_font".
		return appName.toLowerCase() + "_" + aPath.toLowerCase();
	}

	protected static String getEndName(String aPath)
	{
		if (prefs == null)
		{
			init();
		}

		if (appName == null || appName.length() == 0)
		{
			String error = "PersistentSettings.getEndName() invalid application name\nCall PersistentSettings.setAppName() before calling other methods.";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.getName() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		String result;

		// Slashed paths keep only the segment after the last slash, with no app-name prefix; a
		// trailing slash yields an empty name.
		if (aPath.contains("/"))
		{
			result = aPath.toLowerCase();

			int lastDivider = result.lastIndexOf(PATH_SEPARATOR);

			// lastDivider is always below the length here, so the substring is at most empty,
			// never out of range.
			if (lastDivider >= 0 && result.length() > lastDivider)
			{
				result = result.substring(lastDivider + 1);
			}
		}
		else
		{
			result = getName(aPath);
		}

		return result;
	}

	/**
	 * Clear a value. If the key has been saved it will be removed. If not it will be ignored.
	 * 
	 * @param aPath
	 *            - key of value to be removed
	 * @exception IllegalArgumentException
	 *                if aPath is null or blank
	 */
	public static void remove(String aPath)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.get() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		// The same node and key that put and get use, for flat and slash paths alike.
		getPreferences(aPath).remove(getEndName(aPath));
	}

	public static void removeAll() throws BackingStoreException
	{
		if (prefs == null)
		{
			init();
		}

		// A fresh, empty node takes the removed one's place, keeping the path and app name.
		if (prefs.nodeExists(""))
		{
			Preferences parent = prefs.parent();
			String name = prefs.name();
			prefs.removeNode();
			prefs = parent.node(name);
		}
	}

	/**
	 * Gets a boolean value for a given path from persistence. Returns default value if that path has not been saved.
	 * 
	 * @param aPath
	 *            - name of value to be retrieved from preferences, must not be null or empty.
	 * @param aDefaultValue
	 *            - default value to use if path was not found.
	 * @exception IllegalArgumentException
	 *                if path is null or blank
	 * @see #putBoolean(String, boolean)
	 * @return aDefaultValue if path not found
	 */
	public static boolean getBoolean(String aPath, boolean aDefaultValue)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.getBoolean() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		// Reads from the same node and key that putBoolean writes to for the same path.
		return getPreferences(aPath).getBoolean(getEndName(aPath), aDefaultValue);
	}

	public static void putInt(String aPath, int aValue)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.putInt() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		getPreferences(aPath).putInt(getEndName(aPath), aValue);
	}

	public static int getInt(String aPath, int aDefaultValue)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.getInt() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		return getPreferences(aPath).getInt(getEndName(aPath), aDefaultValue);
	}

	public static void putFloat(String aPath, float aValue)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.putFloat() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		getPreferences(aPath).putFloat(getEndName(aPath), aValue);
	}

	public static float getFloat(String aPath, float aDefaultValue)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.getFloat() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		// Stored text that does not parse as a float yields aDefaultValue.
		return getPreferences(aPath).getFloat(getEndName(aPath), aDefaultValue);
	}

	public static void putLong(String aPath, long aValue)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.putLong() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		getPreferences(aPath).putLong(getEndName(aPath), aValue);
	}

	public static long getLong(String aPath, long aDefaultValue)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.getLong() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		return getPreferences(aPath).getLong(getEndName(aPath), aDefaultValue);
	}

	public static void put(String aPath, String aValue)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.put() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		// Preferences does not accept null values, so null is rejected here with a logged message.
		if (aValue == null)
		{
			String error = "PersistentSettings.put() invalid value";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		getPreferences(aPath).put(getEndName(aPath), aValue);
	}

	public static String get(String aPath, String aDefaultValue)
	{
		if (prefs == null)
		{
			init();
		}

		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.get() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		return getPreferences(aPath).get(getEndName(aPath), aDefaultValue);
	}

	public static String get(String aPath)
	{
		// Returns an empty string, not null, when nothing is stored.
		return get(aPath, "");
	}

	public static Preferences getPreferences(String aPath)
	{
		if (prefs == null)
		{
			init();
		}

		Preferences result = prefs;

		// A leading slash or an empty segment is rejected, since it would make an absolute or
		// malformed node path.
		if (aPath == null || aPath.length() == 0 || aPath.contains("//") || aPath.startsWith("" + PATH_SEPARATOR))
		{
			throw new IllegalArgumentException("Path '" + aPath + "' is invalid");
		}

		if (aPath.contains("/"))
		{
			String path = aPath.toLowerCase();

			// The key segment is cut off, so "a/b/c" walks nodes a then b and c becomes the key;
			// with a trailing slash the end is empty and every segment is a node.
			String end = getEndName(path);

			if (end.length() > 0)
			{
				// The extra 1 also drops the slash before the key.
				path = path.substring(0, path.length() - end.length() - 1);
			}

			StringTokenizer strtok = new StringTokenizer(path, PATH_SEPARATOR + "");

			while (strtok.hasMoreTokens())
			{
				String section = strtok.nextToken();

				result = result.node(section);
			}
		}

		return result;
	}

	public static boolean isInitialised()
	{
		return initialised;
	}

	public static void setInitialised(boolean aInitialised)
	{
		initialised = aInitialised;
	}

	/**
	 * Initialise with the default node and name if not yet initialised
	 */
	public static void init()
	{
		// Does nothing once initialised, so any earlier init call keeps its node and name.
		if (!isInitialised())
		{
			init(PersistentSettings.class, "persistence");
		}
	}

	/**
	 * Save a font object to preferences for later restoral
	 * 
	 * @param aPath
	 *            - persistence path
	 * @throws IllegalArgumentException
	 *             if path is null or blank
	 * @param font
	 *    - font to save
	 */
	public static void putFont(String aPath, Font font)
	{
		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.putFont() invalid path " + aPath;
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		if (prefs == null)
		{
			init();
		}

		if (aPath.contains("/"))
		{
			// The trailing separator makes the whole path a node holding keys "name", "size" and
			// "style".
			String path = aPath + PATH_SEPARATOR;

			getPreferences(path).put("name", font.getName());
			getPreferences(path).putInt("size", font.getSize());
			getPreferences(path).putInt("style", font.getStyle());
		}
		else
		{
			getPreferences(aPath).put(getEndName(aPath + "_name"), font.getName());
			getPreferences(aPath).putInt(getEndName(aPath + "_size"), font.getSize());
			getPreferences(aPath).putInt(getEndName(aPath + "_style"), font.getStyle());
		}
	}

	/**
	 * Retrieve value from persistence. Note a default font will be substituted if nothing was previously saved. This method will not return null. 
	 * @param registryKey
	 * @throws IllegalArgumentException if registryKey is null or blank
	 * @return saved Font or default font
	 * @see #getFont(String, Font)
	 */
	public static Font getFont(String registryKey)
	{
		return getFont(registryKey, DEFAULT_FONT);
	}

	/**
	 * Retrieve value stored under aPath from persistence, defaultFont will be returned if nothing had previously been saved. It won't be substituted if a saved value is invalid.
	 * @param aPath - Path to font in persistence.
	 * @param defaultFont - default value.
	 * @throws IllegalArgumentException if aPath is null or blank
	 * @return saved Font or default font
	 */
	public static Font getFont(String aPath, Font defaultFont)
	{
		if (aPath == null || aPath.length() == 0)
		{
			String error = "PersistentSettings.getFont() invalid name";
			Logger.logMessage(error);
			throw new IllegalArgumentException(error);
		}

		if (prefs == null)
		{
			init();
		}

		// For a flat path whose stored name is empty, the default font is returned unchanged.
		Font result = defaultFont;

		if (aPath.contains("/"))
		{
			int size = getInt(aPath + PATH_SEPARATOR + "size", defaultFont.getSize());
			int style = getInt(aPath + PATH_SEPARATOR + "style", defaultFont.getStyle());

			String name = get(aPath + PATH_SEPARATOR + "name", defaultFont.getName());

			result = new Font(name, style, size);
		}
		else
		{
			String name = get(aPath + "_name", defaultFont.getName());

			if (name != null && name.length() > 0)
			{
				int size = getInt(aPath + "_size", defaultFont.getSize());

				// A stored size of zero or less becomes 6 points; the slashed branch does no such
				// clamp.
				if (size <= 0)
				{
					size = 6;
				}

				int style = getInt(aPath + "_style", defaultFont.getStyle());

				result = new Font(name, style, size);
			}
		}

		return result;
	}
}
