/*
 * Checks the static text helpers: word, sentence and syllable counts, casing, dash and ellipsis
 * conversion, wrapping by character count or by pixel width, the word under a caret, regex
 * escaping, two-figure rounding, clipboard round trips, line splitting and URL checks. The pixel
 * tests measure widths with a JLabel's metrics for the same font, so the limits match what the
 * wrapper measures.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.FontMetrics;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import annotation.UseCase;

public class TextUtilsTest {

	private static final String PARAGRAPH = "The cat sat on the mat. Dr. Smith didn't care! Was it well-known?";

	@UseCase("Text statistics and transforms")
	@Test
	public void countsOfAShortParagraph() {
		assertEquals(14, TextUtils.getWordCount(PARAGRAPH));
		assertEquals(14, TextUtils.getMSWordCount(PARAGRAPH));
		// The result is 3, not 4, so the period after Dr does not end a sentence.
		assertEquals(3, TextUtils.getSentenceCount(PARAGRAPH));
		assertEquals(15, TextUtils.getSyllableCount(PARAGRAPH));
	}

	@Test
	public void caseAndDashes() {
		// Runs of spaces collapse to one, a word after a quote is still capitalised, and an
		// all-caps word is lowered after its first letter.
		assertEquals("The 'Old' Man", TextUtils.titleCase("the  'old' MAN"));
		assertEquals("Hello World", TextUtils.getSentenceCase("hELLO wORLD"));
		// The three-dash conversion runs first; if two dashes were converted first, --- would
		// become an en dash plus a stray dash.
		assertEquals("a\u2013b a\u2014b wait\u2026", TextUtils.convertEllipsis(
				TextUtils.convertTwoDashesToEnDash(TextUtils.convertThreeDashesToEmDash("a--b a---b wait. . ."))));
	}

	@Test
	public void formattedTextByCharactersAndByPixels() {
		// Rows are capped at 10 characters and 3 rows. "one two " is 8 characters, "four" cannot
		// join "three ", and five is dropped because the three rows are full.
		assertEquals(Arrays.asList("one two ", "three ", "four "), TextUtils.getFormattedText("one two three four five", 3, 10));
		Font font = new Font("Dialog", Font.PLAIN, 12);
		FontMetrics metrics = new JLabel().getFontMetrics(font);
		double width = SwingUtilities.computeStringWidth(metrics, "one two ");
		// The width is exactly that of "one two " in this font, so the first row must hold those
		// two words and no more.
		assertEquals("one two ", TextUtils.getFormattedText("one two three", 2, width, font).get(0));
	}

	@Test
	public void cursorWordInAStringAndATextField() throws Exception {
		// Position 8 falls inside brave, which spans 6 to 10.
		assertEquals("brave", TextUtils.getCursorWord("hello brave world", 8));
		JTextField field = new JTextField("hello brave world");
		field.setCaretPosition(8);
		assertEquals("brave", TextUtils.getCursorWord(field));
	}

	@Test
	public void regexpTextMatchesItselfOnly() {
		String text = "a.b (c)? $5";
		// Escaped text matches only itself, because the period no longer stands for any character,
		// so axb fails.
		Pattern pattern = Pattern.compile(TextUtils.makeTextOkForRegexp(text));
		assertTrue(pattern.matcher(text).matches());
		assertFalse(pattern.matcher("axb (c)? $5").matches());
	}

	@Test
	public void approximateStringRoundsToTwoFigures() {
		// 1250000 rounds up to 1300000, and the expected text comes from NumberFormat so that the
		// default locale's grouping matches.
		assertEquals(NumberFormat.getInstance().format(1300000), TextUtils.approximateString(1250000));
		// -125 rounds away from zero to -130. 99 already has two figures and stays.
		assertEquals("-130", TextUtils.approximateString(-125));
		assertEquals("99", TextUtils.approximateString(99));
	}

	@UseCase("Clipboards")
	@Test
	public void textComesBackFromTheClipboards() {
		TextUtils.addToLocalClipboard("local text");
		assertEquals("local text", TextUtils.getFromLocalClipboard());
		TextUtils.addToSystemClipboard("system text");
		assertEquals("system text", TextUtils.getFromSystemClipboard());
	}

	@Test
	public void wordsAndSentencesAcrossLinesAndAbbreviationsInsideWords() {
		// A line break separates words like a space, giving 3 plus 3.
		assertEquals(6, TextUtils.getMSWordCount("The cat sat.\nThe dog ran."));
		// A double space after a period adds no word, giving 2 plus 3.
		assertEquals(5, TextUtils.getMSWordCount("It ended.  Next came more."));
		// items and piano end in ms and no, which also spell abbreviations; the count of 3 shows
		// their periods still end sentences.
		assertEquals(3, TextUtils.getSentenceCount("We kept the items. She played the piano. Then we slept."));
	}

	@Test
	public void pixelRowsKeepEveryWordInOrder() {
		String text = "The old gardener quietly watered every beautiful flower behind the ancient stone house";
		Font font = new Font("Dialog", Font.PLAIN, 12);
		double width = SwingUtilities.computeStringWidth(new JLabel().getFontMetrics(font), "quietly watered ");
		List<String> rows = TextUtils.getFormattedText(text, 8, width, font);
		// Joining the rows and squeezing whitespace must give back the text, so no word is lost,
		// repeated or moved between rows.
		assertEquals(text, String.join("", rows).trim().replaceAll("\\s+", " "));
		for (String row : rows) {
			assertTrue(row.isEmpty() || row.endsWith(" "));
		}
	}

	@Test
	public void textLinesEndWithASpace() {
		assertEquals(Arrays.asList("first ", "second ", "third"), TextUtils.getTextLines("first\nsecond\nthird"));
		// Each line but the last gains a trailing space, and an empty line becomes a single space.
		assertEquals(Arrays.asList("a ", " ", "b"), TextUtils.getTextLines("a\n\nb"));
	}

	@Test
	public void urlNeedsAHostAndMayStartWithASchemeOrWww() {
		for (String url : new String[] { "http://example.com/a?b=1", "www.example.org", "example.com" }) {
			assertTrue(url, TextUtils.validURL(url));
		}
		// Spaces, a time, and a scheme with no host are all refused.
		for (String text : new String[] { "hello world.txt", "Call me at 3.30", "not a url.com", "http://" }) {
			assertFalse(text, TextUtils.validURL(text));
		}
	}
}
