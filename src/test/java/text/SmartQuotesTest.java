/*
 * Checks conversion of straight quotes to curly ones. Opening and closing double and single quotes
 * and apostrophes change, while quotes inside HTML tags, dollar signs and backslashes stay as they
 * are, and null input is refused.
 */
package text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import annotation.UseCase;

public class SmartQuotesTest {

	private final SmartQuotes quotes = new SmartQuotes();

	@UseCase("Smart quotes")
	@Test
	public void plainQuotesBecomeCurly() {
		assertEquals("\u201cHi,\u201d she said. \u2018Yes\u2019 isn\u2019t it",
				quotes.convert("\"Hi,\" she said. 'Yes' isn't it"));
	}

	@Test
	public void tagsKeepPlainQuotesAndDollarAndBackslashSurvive() {
		// Only the quotes around link change. The href quotes sit inside a tag and keep their
		// plain form.
		assertEquals("<a href=\"x\">\u201clink\u201d</a> costs $5 \\ok",
				quotes.convert("<a href=\"x\">\"link\"</a> costs $5 \\ok"));
	}

	@Test
	public void dollarInsideATagIsKept() {
		// A dollar sign inside a tag attribute and one inside converted text both come through
		// unchanged.
		assertEquals("<span title=\"Save $5 today\">Only \u201c$5\u201d now</span>",
				quotes.convert("<span title=\"Save $5 today\">Only \"$5\" now</span>"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullIsRefused() {
		quotes.convert(null);
	}
}
