package file;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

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
		utils.writeText(name, "café\nnaïve\n");
		utils.appendText(name, "Ærø");
		assertEquals("UnicodeBigUnmarked", utils.getEncoding(name));
		assertEquals(Arrays.asList("café", "naïve", "Ærø"), utils.getLines(name));
	}
}
