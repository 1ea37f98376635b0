/*
 * Tests FileUtils against files in a JUnit TemporaryFolder, which each test gets new and which is
 * removed afterwards; path builds a name inside it. The tests cover copying, moving, listing,
 * writing and deleting, and the name and suffix helpers. They also cover failures that must throw,
 * the Unicode file type, and the chooser dialogs, which testsupport.Gui drives by acting on the
 * window they open.
 */
package file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import annotation.UseCase;
import testsupport.Gui;
import text.TextUtils;

public class FileUtilsTest {

	private static final FileNameExtensionFilter TEXT = new FileNameExtensionFilter("Text", "txt");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String path(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	@UseCase("File handling")
	@Test
	public void copyMoveListWriteAndDelete() throws Exception {
		FileUtils.write(path("a.txt"), Arrays.asList("one", "two"));
		assertEquals(Arrays.asList("one", "two"), FileUtils.getLines(path("a.txt")));
		// The folder sub does not exist yet, so copyFile is expected to create it.
		FileUtils.copyFile(path("a.txt"), path("sub/b.txt"));
		// After the move b.txt must be gone. The upper-case suffix on c.TXT is used below to check
		// case-blind matching.
		FileUtils.moveFile(path("sub/b.txt"), path("sub/c.TXT"));
		assertFalse(FileUtils.exists(path("sub/b.txt")));
		FileUtils.copyDirectory(path("sub"), path("copy"));
		assertEquals(Arrays.asList("one", "two"), FileUtils.getLines(path("copy/c.TXT")));

		FileUtils.setText(path("copy/~temp.txt"), "hello");
		// setText ends the text with TextUtils.NEW_LINE, so reading it back gives "hello" plus
		// that line end.
		assertEquals("hello" + TextUtils.NEW_LINE, FileUtils.getText(path("copy/~temp.txt")));
		// The ".txt" pattern matches c.TXT regardless of case. ~temp.txt is expected to be left
		// out here, though the unfiltered list on the next line counts it.
		assertEquals(Arrays.asList("c.TXT"), FileUtils.getFileList(path("copy"), ".txt"));
		assertEquals(2, FileUtils.getFileList(path("copy")).size());
		assertEquals(1, FileUtils.getMatchingFiles(path("copy"), ".Txt").length);
		// "*.*" matches both files in the folder.
		assertEquals(2, FileUtils.getMatchingFiles(path("copy"), "*.*").length);

		assertTrue(FileUtils.deleteDir(path("copy")));
		assertFalse(FileUtils.exists(path("copy")));
	}

	@Test
	public void suffixAndNameHelpers() {
		// The suffix is the part after the last dot, so a trailing dot gives an empty suffix.
		// removeSuffix drops only the last part.
		assertEquals("gz", FileUtils.getSuffix("a.tar.gz"));
		assertEquals("", FileUtils.getSuffix("a."));
		assertEquals("a.b", FileUtils.removeSuffix("a.b.txt"));
		// Spaces at both ends are trimmed, and ':' and '?' each become an underscore.
		assertEquals("a_b_.txt", FileUtils.getValidFileName(" a:b?.txt "));
		// Paths are compared after "." parts are resolved, and a null path does not match.
		assertTrue(FileUtils.samePath("a/./b", "a/b"));
		assertFalse(FileUtils.samePath("a/b", null));
	}

	@Test
	public void moveKeepsTheSourceWhenNothingWasCopied() throws Exception {
		FileUtils.setText(path("a.txt"), "keep");
		// Moving a file onto itself must keep it.
		FileUtils.moveFile(path("a.txt"), path("a.txt"));
		assertTrue(FileUtils.exists(path("a.txt")));
		// The rest runs only where /dev/full exists. Writes there fail, so the move throws and the
		// source file must survive.
		Assume.assumeTrue(new File("/dev/full").exists());
		assertThrows(IOException.class, () -> FileUtils.moveFile(path("a.txt"), "/dev/full"));
		assertTrue(FileUtils.exists(path("a.txt")));
		// A bare destination name has no folder to create.
		FileUtils.createDirectories("b.txt");
	}

	@Test
	public void failedWritesAreThrown() {
		String folderName = folder.getRoot().getPath();
		DefaultListModel<String> model = new DefaultListModel<>();
		model.addElement("x");
		// The folder path names a directory, so writing to it as a file must throw IOException for
		// plain text, a list model and a list.
		assertThrows(IOException.class, () -> FileUtils.setText(folderName, "x"));
		assertThrows(IOException.class, () -> FileUtils.write(folderName, model));
		assertThrows(IOException.class, () -> FileUtils.write(folderName, Arrays.asList("x")));
	}

	@Test(expected = IllegalArgumentException.class)
	public void missingSourceIsRefused() throws Exception {
		// A missing source is refused with IllegalArgumentException rather than an IOException.
		FileUtils.copyFile(path("missing.txt"), path("b.txt"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullPatternIsRefused() {
		FileUtils.getFileList(folder.getRoot().getPath(), null);
	}

	@UseCase("Ask for a file name")
	@Test
	public void approvedFileIsReturnedAndReplaceAsks() throws Exception {
		File file = folder.newFile("a.txt");
		// Gui.approve selects the file and approves it, so its full path comes back.
		assertEquals(file.getPath(), Gui.answer(() -> FileUtils.getFileName(null, "Open", folder.getRoot().getPath(), "Open", TEXT),
				Gui.approve(file)));
		// replaceFile asks before replacing an existing file and answers false for No. For a file
		// that does not exist it answers true with no dialog to answer.
		assertFalse(Gui.answer(() -> FileUtils.replaceFile(file.getPath()), Gui.click("No")));
		assertTrue(FileUtils.replaceFile(path("new.txt")));
	}

	@Test
	public void utf16FileIsSeenAsUnicode() throws Exception {
		// Lines written with setText are expected to be UTF-16, which getFileType reports as
		// FILETYPE_UNICODE.
		FileUtils.setText(path("u.txt"), Arrays.asList("hello", "world"));
		assertEquals(FileUtils.FILETYPE_UNICODE, FileUtils.getFileType(path("u.txt")));
		assertEquals(FileUtils.UTF_16, FileUtils.getTypeString(path("u.txt")));
	}

	@Test
	public void folderEndsWithThePlatformSeparator() {
		// The folder part keeps its trailing File.separator.
		assertEquals(folder.getRoot().getPath() + File.separator, FileUtils.getFolderFromFileName(path("x.txt")));
	}

	@Test
	public void chooserOpensInStartDirAndCancelGivesNull() throws Exception {
		// A one-element array carries the directory out of the handler.
		File[] shown = new File[1];
		String chosen = Gui.answer(() -> FileUtils.getFileName(null, "Pick", folder.getRoot().getPath(), "Pick", TEXT),
				window -> {
					JFileChooser chooser = Gui.find(window, JFileChooser.class, c -> true);
					shown[0] = chooser.getCurrentDirectory();
					chooser.setSelectedFile(new File(path("x.txt")));
					Gui.click("Cancel").accept(window);
				});
		// Cancel gives null even though a file had been selected first.
		assertNull(chosen);
		// Both sides are made canonical so different spellings of the same directory still compare
		// equal.
		assertEquals(folder.getRoot().getCanonicalFile(), shown[0].getCanonicalFile());
	}

	@Test
	public void patternChooserWithoutDefaultNameOpensInStartDir() throws Exception {
		File[] shown = new File[2];
		// This overload takes a filter pattern and a start folder; with no default name the
		// chooser opens with no file selected.
		Gui.answer(() -> FileUtils.getFileName("Open", "Text", ".txt", folder.getRoot().getPath()), window -> {
			JFileChooser chooser = Gui.find(window, JFileChooser.class, c -> true);
			shown[0] = chooser.getCurrentDirectory();
			shown[1] = chooser.getSelectedFile();
			Gui.click("Cancel").accept(window);
		});
		assertEquals(folder.getRoot().getCanonicalFile(), shown[0].getCanonicalFile());
		assertNull(shown[1]);
	}
}
