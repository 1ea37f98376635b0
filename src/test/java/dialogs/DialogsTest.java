/*
 * Drives the Dialogs pop-ups with testsupport.Gui, which runs a dialog call and acts on the window
 * it opens. The tests check the number each button yields, the refusal of null text, and which
 * buttons remain when No is hidden.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.Test;

import annotation.UseCase;
import testsupport.Gui;

public class DialogsTest {

	@UseCase("Ask the user in a pop-up")
	@Test
	public void answersComeBackAsTheButtonClicked() throws Exception {
		// "Drop" is the second custom button, so clicking it yields index 1.
		assertEquals(1, (int) Gui.answer(() -> Dialogs.yesNoDialog("Save?", "T", "Keep", "Drop"), Gui.click("Drop")));
		assertEquals(JOptionPane.CANCEL_OPTION, (int) Gui.answer(() -> Dialogs.yesNoCancelDialog("Q?", "T"), Gui.click("Cancel")));
		// The input dialog answers 0 for OK and 2 for Cancel, the values of JOptionPane's
		// OK_OPTION and CANCEL_OPTION.
		assertEquals(0, (int) Gui.answer(() -> Dialogs.inputDialog("Name?"), Gui.click("OK")));
		assertEquals(2, (int) Gui.answer(() -> Dialogs.inputDialog("Name?"), Gui.click("Cancel")));
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullMessageIsRefused() {
		Dialogs.yesNoDialog(null);
	}

	/**
	 * The timeout ends the test if a dialog opens instead of the call throwing, since no handler
	 * would close it.
	 */
	@Test(timeout = 5000)
	public void nullTitleIsRefused() {
		try {
			Dialogs.yesNoDialog("Question?", null, "Yes", "No");
			// Reached only when no exception was thrown.
			throw new AssertionError("a null title was let through");
		} catch (IllegalArgumentException e) {
			assertEquals("Cannot display a blank title", e.getMessage());
		}
	}

	@Test
	public void hidingNoShowsASingleButton() throws Exception {
		List<String> texts = new ArrayList<>();
		// With No hidden, the lone OK button answers OK_OPTION.
		int answer = Gui.answer(() -> Dialogs.yesNoDialog("Q?", "T", false), window -> {
			texts.addAll(Gui.texts(window));
			Gui.click("OK").accept(window);
		});
		assertEquals(JOptionPane.OK_OPTION, answer);
		assertFalse(texts.contains("No"));

		texts.clear();
		// This handler only reads the button texts.
		Gui.answer(() -> Dialogs.yesNoCancelDialog("Q?", "T", false, false), window -> texts.addAll(Gui.texts(window)));
		assertTrue(texts.contains("OK"));
		assertFalse(texts.contains("No") || texts.contains("Cancel"));
	}

	@Test
	public void hidingNoKeepsAWantedCancel() throws Exception {
		List<String> texts = new ArrayList<>();
		// Hiding No keeps Cancel when Cancel is asked for, and Cancel still answers CANCEL_OPTION.
		int answer = Gui.answer(() -> Dialogs.yesNoCancelDialog("Q?", "T", false, true), window -> {
			texts.addAll(Gui.texts(window));
			Gui.click("Cancel").accept(window);
		});
		assertEquals(JOptionPane.CANCEL_OPTION, answer);
		assertTrue(texts.contains("OK"));
		assertFalse(texts.contains("No"));
	}
}
