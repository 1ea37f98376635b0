/*
 * Binds one float preference key to a default: get reads through PersistentSettings.getFloat with
 * the default as fallback, and set and reset write through putFloat.
 */
package persistence;

public class PersistentFloat extends PersistentBase implements PersistentInterface
{
	private Float defaultValue;

	public PersistentFloat(String key, Float defaultValue)
	{
		super(key);
		
		this.defaultValue = defaultValue;
	}
	
	/**
	 * With no default given, the setting falls back to 0.0f.
	 */
	public PersistentFloat(String key)
	{
		this(key, 0.0f);
	}

	@Override
	public Float get()
	{
		return PersistentSettings.getFloat(getKey(), defaultValue);
	}

	@Override
	public void set(Object value)
	{
		PersistentSettings.putFloat(getKey(), (Float)value);
	}

	@Override
	public void setDefault(Object value)
	{
		this.defaultValue = (Float) value;
	}

	@Override
	public <t> Object getDefault()
	{
		return defaultValue;
	}

	/**
	 * Goes through set, so a null default fails when it is unboxed for putFloat.
	 */
	@Override
	public void reset()
	{
		set(defaultValue);
	}
}
