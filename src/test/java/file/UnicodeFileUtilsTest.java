/*
 * Checks UnicodeFileUtils round trips. Text is written, appended and read back line by line with
 * accented letters intact. The encoding is named from the BOM. UTF-8 and UTF-16LE word lists come
 * back the same.
 */
package file;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import annotation.UseCase;

public class UnicodeFileUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@UseCase("Unicode files")
	@Test
	public void writesAppendsAndReadsBackUnicodeLines() throws Exception {
		String name = folder.newFile("u.txt").getPath();
		UnicodeFileUtils utils = new UnicodeFileUtils();
		// Written without a BOM argument, the file is expected to be big-endian UTF-16, which Java
		// names UnicodeBigUnmarked.
		utils.writeText(name, "café\nnaïve\n");
		utils.appendText(name, "Ærø");
		assertEquals("UnicodeBigUnmarked", utils.getEncoding(name));
		// The trailing newline of the first text and the appended text give three lines, with no
		// empty line between them.
		assertEquals(Arrays.asList("café", "naïve", "Ærø"), utils.getLines(name));
		// A missing file gives an empty list rather than an exception.
		assertEquals(Arrays.asList(), utils.getLines(folder.getRoot().getPath() + "/missing.txt"));
	}

	@Test
	public void wordsAreEncodedAsTheirBomSays() throws Exception {
		UnicodeFileUtils utils = new UnicodeFileUtils();
		List<String> words = Arrays.asList("café", "Ærø");
		for (byte[] bom : new byte[][] { UnicodeFileUtils.BOM_UTF8, UnicodeFileUtils.BOM_UTF16LE }) {
			String name = folder.newFile().getPath();
			utils.writeText(bom, name, words);
			// The reported encoding must be the one ENCODING_SIGNATURES gives for the BOM that was
			// written.
			assertEquals(UnicodeFileUtils.ENCODING_SIGNATURES.get(bom), utils.getEncoding(name));
			assertEquals(words, utils.getLines(name));
		}
	}

	@Test
	public void appendingKeepsTheFileEncoding() throws Exception {
		UnicodeFileUtils utils = new UnicodeFileUtils();
		for (byte[] bom : new byte[][] { UnicodeFileUtils.BOM_UTF8, UnicodeFileUtils.BOM_UTF16LE }) {
			String name = folder.newFile().getPath();
			utils.writeText(bom, name, Arrays.asList("café"));
			// appendText must write in the file's existing encoding, or the appended line would
			// not decode back.
			utils.appendText(name, "naïve");
			assertEquals(Arrays.asList("café", "naïve"), utils.getLines(name));
		}
	}
}
