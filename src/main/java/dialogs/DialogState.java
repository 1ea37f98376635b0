package dialogs;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

import persistence.PersistentSettings;

/**
 * Common information to allow us remember where our dialog
 * is placed, so we can put it back there next time.
 * 
 * <p>Usage: The normal usage is to construct an instance of 
 * this object for each dialog that needs to remember its 
 * state. Use <code>setLocation()</code> and <code>setSize()</code> 
 * method calls to save the current values of location and size. 
 * Use <code>getLocation()</code> and <code>getSize()</code> to 
 * fetch the latest saved value. If no setting has been previously 
 * done the code will use default values specified in the constructor.
 * </p>
 */
public class DialogState implements DialogStateAPI {
	
	/**
	 * Assigned once by the constructor. Every persisted setting name is built with this key as a
	 * prefix.
	 */
	private  String          key;
	
	private final int        defaultWidth;
	private final int        defaultHeight;
	private final JFrame     parentFrame;
	
	/**
	 * Construct the object.
	 * @param      parentFrame the parent frame. When fetching the location 
	 *                   we use this frame to gain the delta.
	 * @param      key the unique key identifying this item.
	 * @param      width the default width of the dialog if previous not known
	 * @param      height the default height of the dialog if previous not known
	 *             
	 */
	public DialogState (JFrame parentFrame, String key, int width, int height) {
		// The key is validated before any other field is assigned, so an invalid key aborts
		// construction.
		setKey (key);
		this.parentFrame = parentFrame;
		defaultWidth     = width;
		defaultHeight    = height;
	}
	
	/* Set our key and initialize settings */
	private void setKey (String key) {
		// Only letters, digits and underscore are allowed, so every derived setting name stays a
		// plain identifier. Null, empty and blank keys are rejected.
		if ((key == null) || (key.trim ().length () == 0) || (!validate (key))) {
			throw new IllegalArgumentException ("Key '" + key + "' is not valid");
			
		} 
		this.key = key;
		// Settings are initialised here, before any read or write can be made through this object.
		PersistentSettings.init ();
	}
	
	/** Check to ensure that the key has been set */
	private void checkKeySet () throws IllegalStateException {
		if (getKey () == null) {
			throw new IllegalStateException ("Call setKey() first!");
		}
	}
	
	/* Validate that key is ok */
	private boolean validate (String key) {
		for (int i = 0; i < key.length (); i++) {
			char ch = key.charAt (i);
			if (!Character.isLetterOrDigit (ch) && (ch != '_')) {
				return false;
			} 
		} 
		return true;
	}
	
	/**
	 * This method will return the value passed into the constructor
	 *
	 * @return the value passed in when the object was created
	 */
	@Override
	public String getKey () {
		return key;
	}

	/**
	 * This method will fix the dialog's Location delta.
	 *
	 * @param      location the location of the line
	 */
	@Override
	public void setLocation (Point location) {
		if (location == null ) {
			throw new IllegalArgumentException ("Location cannot be null");
		}
		checkKeySet ();
		// Stored as absolute screen coordinates under KEY_LOCATION_X and KEY_LOCATION_Y.
		PersistentSettings.putInt (key + "_LOCATION_X", location.x);
		PersistentSettings.putInt (key + "_LOCATION_Y", location.y);
	}
	
	/**
	 * This method will get the last saved dialog location Delta.
	 *
	 * @return     a Point with the location saved in the setter
	 *             method and modified by the frame offset
	 */
	@Override
	public Point getLocation () {
		// The parent frame is required even when a location was saved, because the default is
		// computed before the lookup.
		if (parentFrame == null) {
			throw new IllegalStateException ("Frame cannot be null");
		}
		checkKeySet ();

		Point result = new Point ();
		// With nothing saved, the dialog sits 40 px right of and 20 px below the parent frame's
		// top-left corner. A frame at (100, 50) gives (140, 70).
		result.x = PersistentSettings.getInt (key + "_LOCATION_X", parentFrame.getX () + 40);
		result.y = PersistentSettings.getInt (key + "_LOCATION_Y", parentFrame.getY () + 20);
		return result;
	}
	
	/**
	 * This method will fix the dialog's size.
	 *
	 * @param      size a dimension object representing the size.
	 */
	@Override
	public void setSize (Dimension size) {
		if (size == null) {
			throw new IllegalArgumentException ("size cannot be null");
		}
		// Zero width or height is accepted; only negative values are rejected.
		if ((size.height < 0) || (size.width < 0)) {
			throw new IllegalArgumentException ("Size '" + size + " ' is not valid");
		}
		checkKeySet ();
		PersistentSettings.putInt (key + "_SIZE_WIDTH", size.width);
		PersistentSettings.putInt (key + "_SIZE_HEIGHT", size.height);
	}
	
	/**
	 * This method will get the last saved dialog size delta.
	 * If nothing was previously saved a default value will 
	 * be returned (the one specified in the constructor.
	 *
	 * @return     a Dimension object with the actual or default size
	 */
	@Override
	public Dimension getSize () {
		checkKeySet ();

		Dimension result = new Dimension ();
		// The width and height fall back to their defaults independently, so a half-saved entry
		// mixes a saved value with a default.
		result.width = PersistentSettings.getInt (key + "_SIZE_WIDTH", defaultWidth);
		result.height = PersistentSettings.getInt (key + "_SIZE_HEIGHT", defaultHeight);
		return result;
	}
}
