package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.Test;

import testsupport.Gui;

public class DialogsTest {

	@Test(timeout = 5000)
	public void nullTitleIsRefused() {
		try {
			Dialogs.yesNoDialog("Question?", null, "Yes", "No");
			throw new AssertionError("a null title was let through");
		} catch (IllegalArgumentException e) {
			assertEquals("Cannot display a blank title", e.getMessage());
		}
	}

	@Test
	public void hidingNoShowsASingleButton() throws Exception {
		List<String> texts = new ArrayList<>();
		int answer = Gui.answer(() -> Dialogs.yesNoDialog("Q?", "T", false), window -> {
			texts.addAll(Gui.texts(window));
			Gui.click("OK").accept(window);
		});
		assertEquals(JOptionPane.OK_OPTION, answer);
		assertFalse(texts.contains("No"));

		texts.clear();
		Gui.answer(() -> Dialogs.yesNoCancelDialog("Q?", "T", false, true), window -> texts.addAll(Gui.texts(window)));
		assertTrue(texts.contains("OK"));
		assertFalse(texts.contains("No") || texts.contains("Cancel"));
	}
}
