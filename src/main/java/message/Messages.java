package message;

import java.awt.Frame;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import logging.Logger;

/**
 * Utility class to display messages passed in as Strings<br>
 * <i>This class is not localized</i>
 *
 */
public final class Messages {

    /**
     * Icons load once at class load. Each is null if its resource is not on the system class path.
     */
    private static final Icon _errorIcon = getResourceIcon("Error48.png"),
            _warningIcon = getResourceIcon("Warning48.png"),
            _informationIcon = getResourceIcon("App48.png");

    private static JFrame frame = null;

    public static void init(JFrame iframe) {
        frame = iframe;
    }

    /**
     * When false, no dialog is shown but the logging below still runs, which lets tests run
     * without blocking on modal dialogs.
     */
    private static boolean iShow = true;

    /**
     * Returns an ImageIcon instance of the filename.
     *
     * @return the icon, or null if the resource cannot be found
     */
    public static Icon getResourceIcon(String basicName) {
        String fullName = getFullName(basicName);
        Icon result = null;
        try {
            // Resolved against the system class loader, so the name must be relative to the class
            // path root.
            URL url = ClassLoader.getSystemResource(fullName);
            if (url != null) {
                result = new ImageIcon(url);
            }
        } catch (NullPointerException npe) {
            Logger.logMessage("Cannot load " + fullName + " " + npe);
        }
        return result;
    }

    /**
     * The name, prefixed with "message/" when it holds no slash. For example, "Error48.png"
     * becomes "message/Error48.png".
     */
    private static String getFullName(String name) {
        // prefix the default path only if the name doesn't contain a path
        String path = (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0)
                ? "" : "message/";

        return path + name;
    }

    /**
     *
     * @param frame The Frame to use as a parent
     * @param message A message to show on the Information dialog
     */
    public static void showInformation(Frame frame, String message) {
        showDialog(frame, "Information", message, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     *
     * @param frame The Frame to use as a parent
     * @param message A message to show on the Information dialog
     * @see #showDialog(Frame frame, String title, String message, int type)
     */
    public static void showInformation(Frame frame, String title, String message) {
        showDialog(frame, title, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     *
     * @param message
     * @see #showPlain(java.lang.String, java.lang.String) the above with a
     * default title
     */
    public static void showPlain(String message) {
        showPlain("Message", message);
    }

    /**
     * A wrapper that will call showDialog(String title, String message, type)
     * for a plain message
     *
     * @param title
     * @param message
     * @see #showDialog(java.lang.String, java.lang.String, int)
     */
    public static void showPlain(String title, String message) {
        if (message == null || title == null) {
            throw new IllegalArgumentException("Cannot display null message");
        }
        showDialog(title, message, JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * A wrapper that will call showDialog(String title, String message, type)
     * for an information message
     *
     * @param message
     * @see #showInformation(java.lang.String, java.lang.String) the above with a
     * default title
     */
    public static void showInformation(String message) {
        showInformation("Information", message);
    }

    /**
     * A wrapper that will call showDialog(String title, String message, type)
     * for an information message
     *
     * @param title
     * @param message
     * @see #showDialog(java.lang.String, java.lang.String, int)
     */
    public static void showInformation(String title, String message) {
        if (message == null || title == null) {
            throw new IllegalArgumentException("Cannot show information for null message");
        }
        showDialog(title, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * A wrapper that will call showDialog(String title, String message, type)
     * for a warning message
     *
     * @param message
     * @see #showWarning(java.lang.String, java.lang.String) the above with a
     * default title
     */
    public static void showWarning(String message) {
        showWarning("Warning", message);
    }

    /**
     * A wrapper that will call showDialog(String title, String message, type)
     * for a warning message
     *
     * @param title
     * @param message
     * @see #showDialog(java.lang.String, java.lang.String, int)
     */
    public static void showWarning(String title, String message) {
        if (message == null || title == null) {
            throw new IllegalArgumentException("Cannot show warning for null message");
        }
        showDialog(title, message, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * A wrapper that will call showDialog(String title, String message, type)
     * for an error message
     *
     * @param message
     * @see #showError(java.lang.String, java.lang.String) the above with a
     * default title
     */
    public static void showError(String message) {
        showError("Error", message);
    }

    /**
     *
     * @param frame The Frame to use as a parent
     * @param message A message to show on the Error dialog
     */
    public static void showError(Frame frame, String message) {
        showDialog(frame, "Error", message, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * A wrapper that will call showDialog(String title, String message, type)
     * for an error message
     *
     * @param title
     * @param message
     * @see #showDialog(java.lang.String, java.lang.String, int)
     */
    public static void showError(String title, String message) {
        if (message == null || title == null) {
            throw new IllegalArgumentException("Cannot show error for null message");
        }
        showDialog(title, message, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Displays a <code>JOptionPane</code> dialog which will be a Modal dialog.
     *
     * <p>
     * The frame set through init is used as the parent.<p>
     *
     */
    private static void showDialog(String title,
            String message,
            int type) {
        // An unknown type leaves the pane null, so nothing is shown, and it reaches the assert
        // below.
        JOptionPane jOptionPane;
        switch (type) {
            case JOptionPane.ERROR_MESSAGE:
                jOptionPane = new JOptionPane(
                        message,
                        type,
                        JOptionPane.DEFAULT_OPTION,
                        _errorIcon);
                break;
            case JOptionPane.INFORMATION_MESSAGE:
                jOptionPane = new JOptionPane(
                        message,
                        type,
                        JOptionPane.DEFAULT_OPTION,
                        _informationIcon);
                break;
            case JOptionPane.WARNING_MESSAGE:
                jOptionPane = new JOptionPane(
                        message,
                        type,
                        JOptionPane.DEFAULT_OPTION,
                        _warningIcon);
                break;
            case JOptionPane.PLAIN_MESSAGE:
                jOptionPane = new JOptionPane(
                        message,
                        type,
                        JOptionPane.DEFAULT_OPTION,
                        null);
                break;
            default:
                jOptionPane = null;
                break;
        }
        if (iShow && jOptionPane != null) {
            // This replaces the per-type icon chosen above with the "./icons/App48.png" resource,
            // or with null if that resource is missing.
            jOptionPane.setIcon(getResourceIcon("./icons/App48.png"));
            // frame comes from init and may be null, in which case the dialog uses a shared owner
            // frame and is centred on screen.
            JDialog dialog = jOptionPane.createDialog(frame, title);
            dialog.setLocationRelativeTo(frame);
            // The dialog is modal, so this blocks until the user closes it.
            dialog.setVisible(true);
        }

        // Errors and warnings are written to the log, as "title_::_message". Information and
        // plain messages are shown only.
        switch (type) {
            case JOptionPane.INFORMATION_MESSAGE:
            case JOptionPane.PLAIN_MESSAGE:
                break;
            case JOptionPane.ERROR_MESSAGE:
            case JOptionPane.WARNING_MESSAGE:
                Logger.logMessage(title + "_::_" + message, type);
                break;
            default:
                assert false;
        }
    }

    /**
     * Displays a <code>JOptionPane</code> dialog which will be a Modal dialog.
     *
     * <p>The frame passed in is used as the parent.<p>
     *
     */
    private static void showDialog(Frame frame,
            String title,
            String message,
            int type) {
        // PLAIN_MESSAGE is not handled on this path, so it shows nothing and fails the assert
        // below.
        JOptionPane jOptionPane;
        switch (type) {
            case JOptionPane.ERROR_MESSAGE:
                jOptionPane = new JOptionPane(
                        message,
                        type,
                        JOptionPane.DEFAULT_OPTION,
                        _errorIcon);
                break;
            case JOptionPane.INFORMATION_MESSAGE:
                jOptionPane = new JOptionPane(
                        message,
                        type,
                        JOptionPane.DEFAULT_OPTION,
                        _informationIcon);
                break;
            case JOptionPane.WARNING_MESSAGE:
                jOptionPane = new JOptionPane(
                        message,
                        type,
                        JOptionPane.DEFAULT_OPTION,
                        _warningIcon);
                break;
            default:
                jOptionPane = null;
                break;
        }
        if (iShow && jOptionPane != null) {
            jOptionPane.setIcon(getResourceIcon("./icons/App48.png"));
            JDialog dialog = jOptionPane.createDialog(frame, title);
            dialog.setLocationRelativeTo(frame);
            dialog.setVisible(true);
        }

        // With a parent frame, both errors and warnings are logged, as "title_::_message".
        switch (type) {
            case JOptionPane.ERROR_MESSAGE:
            case JOptionPane.WARNING_MESSAGE:
                Logger.logMessage(title + "_::_" + message, type);
                break;
            case JOptionPane.INFORMATION_MESSAGE:
                break;
            default:
                assert false;
        }
    }

    private Messages() {
    }

    public static void setShow(boolean show) {
        iShow = show;
    }
}
