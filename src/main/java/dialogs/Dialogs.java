package dialogs;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import logging.Logger;

/* Static way of holding and showing dialogs with a consistent icon and frame */
public final class Dialogs {
	
	/**
	 * Loaded once, when the class is initialised. It is null if the image is not on the class
	 * path.
	 */
	private final static Icon applicationIcon = getResourceIcon ("App48.png");
	/**
	 * While this is null, dialogs have no parent and are centred on screen. Call init to place
	 * them over a window.
	 */
	private static JFrame     frame           = null;
	
	/**
	 * Initialise the <code>Dialogs</code> class so that if the frame is null just put
	 * dialogs by themselves(centred). If you want them to be positioned over 
	 * another window just pass a reference to that window.
	 * <p/>
	 * 
	 *  <p>Use:</p>
	 *  <pre>
	 *	  public class MyFrame extends JFrame {
	 *	  public MyFrame () {
	 *    Dialogs.init (this);</pre>
	 *
	 */
	public static void init (final JFrame iframe) {
		Dialogs.frame = iframe;
	}

	/**
	 * Ask a YES/NO question with specified button text on a pop-up.
	 * 
	 * @param   message the question to be presented.
	 * @param   title the name presented on the dialog.
	 * @param   yesText the text to be presented on the "yes" button on the dialog.
	 * @param   noText the text to be presented on the "no"  button on the dialog.
	 * @return  <code>yes_button</code> or <code>no_button</code> */
	public static int yesNoDialog (String message, String title, String yesText, String noText) {
		if (message == null) {
			throw new IllegalArgumentException ("Cannot display a blank message");
		}
		if (title == null) {
			throw new IllegalArgumentException ("Cannot display a blank title");
		}
		if (yesText == null) {
			throw new IllegalArgumentException ("'Yes' button text is null");
		}
		if (noText == null) {
			throw new IllegalArgumentException ("'No' button text is null");
		}
		Object [] options = {yesText, noText};
		// Returns the index of the chosen button: 0 for yesText, 1 for noText, or
		// JOptionPane.CLOSED_OPTION if the dialog is closed.
		return JOptionPane.showOptionDialog (
			frame,
			message,
			title,
			JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			applicationIcon,
			options,
			options [0]);
	}
	
	/**
	 * Ask a YES/NO question on a pop-up.
	 *
	 * @param      message the question to be presented
	 */
	public static int yesNoDialog (String message) {
		return yesNoDialog (message, "Select Option", true);
	}
	
	/**
	 * Ask a YES/NO question on a pop-up.
	 *
	 * @param      message the question to be presented
	 * @param      title the title of the dialog 
	 */
	public static int yesNoDialog (String message, String title) {
		return yesNoDialog (message, title, true);
	}
	
	/* Load an icon from the class path, or null if it cannot be found */
	public static Icon getResourceIcon (String basicName) {
		String fullName = getFullName (basicName);
		Icon result = null;
		try {
			// The system class loader resolves the name from the class path root, not relative to
			// this class.
			final URL url = ClassLoader.getSystemResource (fullName);
			if (url != null) {
				result = new ImageIcon (url);
			}
		} catch (NullPointerException npe) {
			Logger.logMessage ("Cannot load " + fullName + " " + npe);
		}
		return result;
	}
	
	/* Get a fully qualified file name */
	private static String getFullName (String name) {
		// If the name doesn't contain any path
		// information assume the icon is in the
		// "dialogs" package in the CLASSPATH
		String path;
		// A name containing either path separator is used as given. A bare name is looked up in
		// the dialogs folder, so "App48.png" becomes "dialogs/App48.png".
		if ((name.indexOf ('/') >= 0) || (name.indexOf ('\\') >= 0)) {
			path = "";
		} else {
			path = "dialogs/";
		} 
		
		return path + name;
	}

	/**
	 * Ask a YES/NO question on a pop-up.
	 * 
	 * @param   message the question to be presented.
	 * @param   title the name presented on the dialog.
	 * @param   showNo whether the "no" button is wanted.
	 * @return  <code>yes_button</code> or <code>no_button</code> 
	 */
	public static int yesNoDialog (String message, String title, boolean showNo) {
		if (message == null) {
			throw new IllegalArgumentException ("Cannot display blank message");
		}
		int optionType = JOptionPane.YES_NO_OPTION;
		if (!showNo) {
			optionType = JOptionPane.DEFAULT_OPTION;
		}
		return JOptionPane.showConfirmDialog (frame,
		                                      message, 
		                                      title,
		                                      optionType,
		                                      JOptionPane.QUESTION_MESSAGE,
		                                      applicationIcon);
	}
	
	/**
	 * Ask a YES/NO/CANCEL question on a pop-up.
	 *
	 * @param      message the question to be presented
	 * @param      title the title of the dialog 
	 */
	public static int yesNoCancelDialog (String message, String title) {
		return yesNoCancelDialog (message, title, true, true);
	}
	
	/**
	 * Ask a YES/NO/CANCEL question on a pop-up, allowing the caller
	 * to enable/disabled buttons.
	 *
	 * @param      message the question to be presented
	 * @param      title the title of the dialog 
	 */
	public static int yesNoCancelDialog (String message, String title, boolean showNo, boolean showCancel) {
		if (message == null) {
			throw new IllegalArgumentException ("Cannot display blank message");
		}
		int optionType = JOptionPane.YES_NO_CANCEL_OPTION;
		// Without "no", a wanted cancel shows [OK, Cancel]; otherwise a single button.
		if (!showCancel) {
			optionType = JOptionPane.YES_NO_OPTION;
		} 
		if (!showNo) {
			optionType = showCancel ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.DEFAULT_OPTION;
		}
		return JOptionPane.showConfirmDialog (frame,
		                                      message, 
		                                      title,
		                                      optionType,
		                                      JOptionPane.QUESTION_MESSAGE,
		                                      applicationIcon); 
	}
	
	/* Display a message with a single "OK" button */
	public static void okDialog (String message) {
		if (message == null) {
			throw new IllegalArgumentException ("Cannot display blank message");
		}
		JOptionPane.showMessageDialog (frame, message);
	}
	
	/**
	 * Display an input dialog box to enable the user to enter a value.
	 * 
	 * @param   message the question to be presented.
	 * @return  0 if the dialog was confirmed, 2 if it was cancelled 
	 */
	public static int inputDialog (String message) {
		if (message == null) {
			throw new IllegalArgumentException ("Cannot display blank message");
		}
		// The entered text is not returned.
		int result = JOptionPane.OK_OPTION;
		final String text = JOptionPane.showInputDialog (frame, message);
		// A null result means the dialog was cancelled or closed. An empty entry still counts as
		// confirmed.
		if (text == null) {
			result = JOptionPane.CANCEL_OPTION;
		}
		return result;
	}
	
	/* Disallow instances of this class */
	private Dialogs () {}
}
