/*
 * Reads and writes preferences by key, choosing the typed PersistentSettings call from the runtime
 * class of the value. setValue dispatches on the value passed in. getValue dispatches on the
 * default found for the key in a map supplied at construction.
 */
package persistence;

import java.util.Map;

public class PersistentUtils
{
	/**
	 * Static, so each new instance replaces the defaults seen by every instance.
	 */
	private static Map<String, Object> defaults;

	public PersistentUtils(Map<String, Object> defaults)
	{
		PersistentUtils.defaults = defaults;
	}

	/**
	 * Only Boolean, String, Integer and Long are handled; anything else, including null, reaches
	 * the exception.
	 */
	public void setValue(String key, Object value)
	{
		if (value instanceof Boolean)
		{
			PersistentSettings.putBoolean(key, (Boolean)value);
		}
		else if (value instanceof String)
		{
			PersistentSettings.put(key, (String)value);
		}
		else if (value instanceof Integer)
		{
			PersistentSettings.putInt(key, (Integer)value);
		}
		else if (value instanceof Long)
		{
			PersistentSettings.putLong(key, (Long)value);
		}
		else
		{
			throw new IllegalArgumentException("Unknown object type in setValue()");
		}
	}

	public Object getValue(String aKey)
	{
		Object result;

		// The map lookup uses the lowercased key, so map keys must be lowercase: getValue("Theme")
		// looks up "theme". A key missing from the map gives a null default, which reaches the
		// exception.
		String key = aKey.toLowerCase();

		Object defaultValue = defaults.get(key);

		if (defaultValue instanceof Boolean)
		{
			result = PersistentSettings.getBoolean(key, (Boolean)defaultValue);
		}
		else if (defaultValue instanceof String)
		{
			result = PersistentSettings.get(key, (String)defaultValue);
		}
		else if (defaultValue instanceof Integer)
		{
			result = PersistentSettings.getInt(key, (Integer)defaultValue);
		}
		else if (defaultValue instanceof Long)
		{
			result = PersistentSettings.getLong(key, (Long)defaultValue);
		}
		else
		{
			throw new IllegalArgumentException("Unknown object type in getValue()");
		}

		return result;
	}
}
