/*
 * Checks that the chooser of ImageFilePicker filters by image type. It also checks that the
 * approved file's name is returned and its folder is stored under the IMAGE_PATH setting.
 */
package filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import annotation.UseCase;
import persistence.PersistentSettings;
import testsupport.Gui;

public class ImageFilePickerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@UseCase("Pick an image")
	@Test
	public void approvingAnImageGivesItsNameAndRemembersItsFolder() throws Exception {
		File image = folder.newFile("a.png");
		File notes = folder.newFile("notes.txt");
		// The constructor shows the chooser, so it runs inside Gui.answer, whose handler acts on
		// the open window.
		ImageFilePicker picker = Gui.answer(ImageFilePicker::new, window -> {
			JFileChooser chooser = Gui.find(window, JFileChooser.class, c -> true);
			// a.png passes the filter and notes.txt does not, since ImageFilter accepts only
			// folders and jpg, jpeg, gif and png names.
			assertTrue(chooser.getFileFilter().accept(image));
			assertFalse(chooser.getFileFilter().accept(notes));
			Gui.approve(image).accept(window);
		});
		assertTrue(picker.getSelectedFileName().endsWith("a.png"));
		// The folder of the approved file is read back from PersistentSettings under IMAGE_PATH.
		assertEquals(folder.getRoot().getPath(), PersistentSettings.get("IMAGE_PATH"));
	}
}
