/*
 * Holds the preferences key shared by each persistent setting type; the key goes through
 * Args.checkArgument before it is stored.
 */
package persistence;

import utils.Args;

public class PersistentBase
{
	private String key;
	
	public PersistentBase(String key)
	{
		setKey(key);
	}
	
	public String getKey()
	{
		return key;
	}
	
	private void setKey(String key)
	{
		Args.checkArgument(key, "Cannot set null key");
		
		this.key = key;
	}
}
