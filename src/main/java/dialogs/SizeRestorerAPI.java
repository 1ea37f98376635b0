package dialogs;

import java.awt.Dimension;

/**
 * Remembers a panel's size between runs under a caller-chosen key. Unlike DialogStateAPI, it does
 * not track location.
 */
public interface SizeRestorerAPI {
	
	/**
	 * This method will return the value passed into the constructor
	 *
	 * @return the value passed in when the object was created
	 */
	public String getKey ();

	/**
	 * This method will fix the dialog's size.
	 *
	 * @param      size a dimension object representing the size.
	 */
	public void setSize (Dimension size);
	
	/**
	 * This method will get the last saved dialog size delta.
	 * If nothing was previously saved a default value will 
	 * be returned (the one specified in the constructor.
	 *
	 * @return     a Dimension object with the actual or default size
	 */
	public Dimension getSize ();
}
