/*
 * Binds one boolean preference key to a default value: get reads the stored value through
 * PersistentSettings and falls back to the default, set writes a new value, and reset writes the
 * default back.
 */
package persistence;

public class PersistentBoolean extends PersistentBase implements PersistentInterface
{
	/**
	 * The constructor always replaces this TRUE with the value it is given.
	 */
	private Boolean defaultValue = Boolean.TRUE;

	public PersistentBoolean(String key, Boolean defaultValue)
	{
		super(key);
		
		setDefault(defaultValue);
	}
	
	public final void setDefault(Boolean value)
	{
		this.defaultValue = value;
	}
	
	@Override
	public Boolean get()
	{
		return PersistentSettings.getBoolean(getKey(), defaultValue);
	}
	
	@Override
	public void reset()
	{
		PersistentSettings.putBoolean(getKey(), defaultValue);
	}

	@Override
	public void setDefault(Object value)
	{
		this.defaultValue = (Boolean) value;
	}

	/**
	 * A non-Boolean value throws ClassCastException, and a null one fails when unboxed for
	 * putBoolean.
	 */
	@Override
	public void set(Object value)
	{
		PersistentSettings.putBoolean(getKey(), (Boolean)value );
	}

	@Override
	public <t> Object getDefault()
	{
		return defaultValue;
	}
}
