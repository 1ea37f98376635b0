package logging;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Rudimentary static logger. The filename is, by default, set to the system
 * property 'user.dir' + file separator + 'logger.log'.
 */
public class Logger {

	/**
	 * Resolved once at class load. Changing user.dir later does not move the log; only
	 * setLogFileName does.
	 */
	private static String iFileName = System.getProperty("user.dir")
			+ System.getProperty("file.separator") + "logger.log";

	public static void setLogFileName(String fileName) {
		iFileName = fileName;
	}

	protected static String getLogFileName() {
		return iFileName;
	}

	/**
	 * Call this method from anywhere in the program to write a message to the
	 * log file. The message is written without a type prefix.
	 *
	 * @param message
	 */
	public static void logMessage(String message) {
		// Messages logged this way have an empty prefix, so each line reads "date :message".
		logMessage(message, JOptionPane.PLAIN_MESSAGE);
	}

	/**
	 * Call this method from anywhere in the program to write a message to the
	 * log file.
	 *
	 * @param message
	 * @param messageType
	 */
	public static void logMessage(String message, int messageType) {
		if (message == null) {
			throw new IllegalArgumentException("Message is null");
		}
		Date dateNow = new Date();
		String prefix;
		switch (messageType) {
		case JOptionPane.PLAIN_MESSAGE:
			prefix = "";
			break;
		// JOptionPane type constants are reused as message types. Any other value, such as
		// QUESTION_MESSAGE, throws below.
		case JOptionPane.ERROR_MESSAGE:
			prefix = "Error";
			break;
		case JOptionPane.INFORMATION_MESSAGE:
			prefix = "Information";
			break;
		case JOptionPane.WARNING_MESSAGE:
			prefix = "Warning";
			break;
		default:
			throw new IllegalArgumentException("Message type '" + messageType
					+ "' not known");
		}
		// One line per call, for example "Mon Jan 01 ... Warning:Disk low", ended with the
		// platform line separator.
		message = dateNow.toString() + " " + prefix + ":" + message
				+ System.getProperty("line.separator");
		BufferedWriter bw = null;
		try {
			// Opened in append mode on every call. An IO failure is only reported to stderr, so
			// the caller never sees it.
			bw = new BufferedWriter(new FileWriter(iFileName, true));
			bw.write(message);
		} catch (IOException ex) {
			System.err.println("Problem logging: " + ex);
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException ex) {
					java.util.logging.Logger.getLogger(Logger.class.getName()).log(Level.SEVERE,
							null, ex);
				}
			}
		}
	}

	/**
	 * Opening in non-append mode truncates the file to zero length. A missing or unwritable file
	 * is ignored silently.
	 */
	protected static void clearLog() {
		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(iFileName,
					false));
			bw.close();
		} catch (IOException ex) {
			// we don't mind in this case
		}
	}
}
