/*
 * Tests Logger by pointing it at a file in a TemporaryFolder. The usual log name is read when the
 * test object is created and put back after each test, because the log name is shared by all
 * tests.
 */
package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import annotation.UseCase;

public class LoggerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final String usualLog = Logger.getLogFileName();

	@After
	public void restoreLog() {
		Logger.setLogFileName(usualLog);
	}

	@UseCase("Log a message")
	@Test
	public void warningIsWrittenAsOneLine() throws Exception {
		File log = new File(folder.getRoot(), "test.log");
		Logger.setLogFileName(log.getPath());
		// A warning becomes a single line ending with "Warning:" and the text.
		Logger.logMessage("text", JOptionPane.WARNING_MESSAGE);
		List<String> lines = Files.readAllLines(log.toPath());
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).endsWith("Warning:text"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownTypeIsRefused() {
		// QUESTION_MESSAGE is not a type the logger accepts.
		Logger.logMessage("text", JOptionPane.QUESTION_MESSAGE);
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullMessageIsRefused() {
		Logger.logMessage(null);
	}
}
