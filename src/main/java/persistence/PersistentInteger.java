/*
 * Binds one integer preference key to a default: get reads it through PersistentSettings.getInt
 * with that default, set stores a new value, and reset stores the default.
 */
package persistence;

public class PersistentInteger extends PersistentBase implements PersistentInterface
{
	/**
	 * The constructor always overwrites this 0.
	 */
	private Integer defaultValue = 0;

	public PersistentInteger(String key, Integer defaultValue)
	{
		super(key);
		
		setDefault(defaultValue);
	}
	
	@Override
	public Integer get()
	{
		return PersistentSettings.getInt(getKey(), defaultValue);
	}
	
	@Override
	public void reset()
	{
		PersistentSettings.putInt(getKey(), defaultValue);
	}

	/**
	 * Final, so the call from the constructor cannot reach a subclass override.
	 */
	@Override
	public final void setDefault(Object value)
	{
		this.defaultValue = (Integer) value;
	}

	@Override
	public final void set(Object value)
	{
		PersistentSettings.putInt(getKey(), (Integer) value);
	}

	@Override
	public <t> Object getDefault()
	{
		return defaultValue;
	}
}
