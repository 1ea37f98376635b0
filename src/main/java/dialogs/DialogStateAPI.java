package dialogs;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Remembers a dialog's location and size between runs under a caller-chosen key.
 */
public interface DialogStateAPI {

	/**
	 * This method will return the value passed into the constructor
	 *
	 * @return the value passed in when the object was created
	 */
	public String getKey ();

	/**
	 * This method will fix the dialog's Location delta.
	 *
	 * @param      location the location of the line
	 */
	public void setLocation (Point location);
	
	/**
	 * This method will get the last saved dialog location Delta.
	 *
	 * @return     a Point with the location saved in the setter
	 *             method and modified by the frame offset
	 */
	public Point getLocation ();
	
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
