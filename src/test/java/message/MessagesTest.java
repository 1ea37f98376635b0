/*
 * Tests Messages both as dialogs and, with showing turned off, as lines in the log. After each
 * test, showing is turned back on and the log name is reset to logger.log in the working folder,
 * since both settings are shared between tests.
 */
package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import annotation.UseCase;
import logging.Logger;
import testsupport.Gui;

public class MessagesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void showAgainAndLogAsUsual() {
		Messages.setShow(true);
		Logger.setLogFileName(System.getProperty("user.dir") + File.separator + "logger.log");
	}

	@UseCase("Show messages")
	@Test
	public void errorIsShownInADialog() throws Exception {
		List<String> texts = new ArrayList<>();
		// The supplier returns null only because Gui.answer needs a result and showError has none.
		Gui.answer(() -> {
			Messages.showError("Disk full");
			return null;
		}, window -> {
			texts.addAll(Gui.texts(window));
			Gui.click("OK").accept(window);
		});
		assertTrue(texts.contains("Disk full"));
	}

	@Test
	public void hiddenMessagesAreLoggedByType() throws Exception {
		File log = folder.newFile("messages.log");
		Logger.setLogFileName(log.getPath());
		// With showing off, warnings and errors go to the log while information messages are not
		// logged.
		Messages.setShow(false);
		Messages.showWarning("title", "message");
		Messages.showInformation("not logged");
		Messages.showError((Frame) null, "bad");
		List<String> lines = Files.readAllLines(log.toPath());
		assertEquals(2, lines.size());
		// The logged line joins title and message with "_::_". showError given only a message uses
		// "Error" as the title.
		assertTrue(lines.get(0).endsWith("Warning:title_::_message"));
		assertTrue(lines.get(1).endsWith("Error:Error_::_bad"));
	}

	@Test
	public void errorsWithoutAFrameAreLoggedToo() throws Exception {
		File log = folder.newFile("errors.log");
		Logger.setLogFileName(log.getPath());
		Messages.setShow(false);
		Messages.showError("Disk full");
		// A plain message is not logged either, so only the two errors appear.
		Messages.showPlain("not logged");
		Messages.showError("Save", "No room");
		List<String> lines = Files.readAllLines(log.toPath());
		assertEquals(2, lines.size());
		assertTrue(lines.get(0).endsWith("Error:Error_::_Disk full"));
		assertTrue(lines.get(1).endsWith("Error:Save_::_No room"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullMessageIsRefused() {
		// A null message is refused with IllegalArgumentException.
		Messages.showError(null);
	}
}
