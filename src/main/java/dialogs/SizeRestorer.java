package dialogs;

import java.awt.Dimension;

import persistence.PersistentSettings;

/**
 * Common information to allow us remember how big our panel
 * is, so we can restore that size next time.
 * 
 * <p>Usage: The normal usage is to construct an instance of 
 * this object for each panel that needs to remember its 
 * state. Use <code>setSize()</code> method call to save the 
 * current values of size. Use <code>getSize()</code> to 
 * fetch the latest saved value. If no setting has been previously 
 * done the code will use default values specified in the 
 * constructor.
 * </p>
 */
public class SizeRestorer implements SizeRestorerAPI {
	
	/**
	 * Assigned once by the constructor and used as the prefix of every persisted setting name.
	 */
	private  String          key;
	
	private final int        defaultWidth;
	private final int        defaultHeight;
	
	/**
	 * Construct the object.
	 * @param      key the unique key identifying this item.
	 * @param      width the default width of the dialog if previous not known
	 * @param      height the default height of the dialog if previous not known
	 *             
	 */
	public SizeRestorer (String key, int width, int height) {
		// The key is validated before the defaults are assigned, so an invalid key aborts
		// construction.
		setKey (key);
		defaultWidth     = width;
		defaultHeight    = height;
	}
	
	/* Set our key and initialize settings */
	private void setKey (String key) {
		// Only letters, digits and underscore are allowed. Null, empty and blank keys are
		// rejected.
		if ((key == null) || (key.trim ().length () == 0) || (!validate (key))) {
			throw new IllegalArgumentException ("Key '" + key + "' is not valid");
			
		} 
		this.key = key;
		// Settings are initialised before this object can read or write any value.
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
	 * This method will fix the dialog's size.
	 *
	 * @param      size a dimension object representing the size.
	 */
	@Override
	public void setSize (Dimension size) {
		if (size == null) {
			throw new IllegalArgumentException ("size cannot be null");
		}
		// Zero is accepted; only negative dimensions are rejected.
		if ((size.height < 0) || (size.width < 0)) {
			throw new IllegalArgumentException ("Size '" + size + " ' is not valid");
		}
		checkKeySet ();
		// Uses the same KEY_SIZE_WIDTH and KEY_SIZE_HEIGHT names as DialogState, so both share
		// saved sizes when given the same key.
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
		// Each dimension falls back to its default independently of the other.
		result.width = PersistentSettings.getInt (key + "_SIZE_WIDTH", defaultWidth);
		result.height = PersistentSettings.getInt (key + "_SIZE_HEIGHT", defaultHeight);
		return result;
	}
}
