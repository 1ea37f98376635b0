/*
 * The shared contract for a persistent setting: read, write, set and query its default, and reset
 * to it.
 */
package persistence;

public interface PersistentInterface
{
	public void setDefault(Object value);
	
	public void set(Object value);
	
	public <t> Object get();
	
	public <t> Object getDefault();

	public void reset();
}
