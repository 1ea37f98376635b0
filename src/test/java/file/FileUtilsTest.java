package file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Gui;

public class FileUtilsTest {

	private static final FileNameExtensionFilter TEXT = new FileNameExtensionFilter("Text", "txt");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String path(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	@Test
	public void utf16FileIsSeenAsUnicode() throws Exception {
		FileUtils.setText(path("u.txt"), Arrays.asList("hello", "world"));
		assertEquals(FileUtils.FILETYPE_UNICODE, FileUtils.getFileType(path("u.txt")));
		assertEquals(FileUtils.UTF_16, FileUtils.getTypeString(path("u.txt")));
	}

	@Test
	public void folderEndsWithThePlatformSeparator() {
		assertEquals(folder.getRoot().getPath() + File.separator, FileUtils.getFolderFromFileName(path("x.txt")));
	}

	@Test
	public void chooserOpensInStartDirAndCancelGivesNull() throws Exception {
		File[] shown = new File[1];
		String chosen = Gui.answer(() -> FileUtils.getFileName(null, "Pick", folder.getRoot().getPath(), "Pick", TEXT),
				window -> {
					JFileChooser chooser = Gui.find(window, JFileChooser.class, c -> true);
					shown[0] = chooser.getCurrentDirectory();
					chooser.setSelectedFile(new File(path("x.txt")));
					Gui.click("Cancel").accept(window);
				});
		assertNull(chosen);
		assertEquals(folder.getRoot().getCanonicalFile(), shown[0].getCanonicalFile());
	}
}
