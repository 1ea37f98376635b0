/*
 * Turns straight quotes in text into curly ones through a fixed chain of regex passes. convert
 * first hides dollar signs and backslashes behind placeholder text. It then turns apostrophes into
 * right single quotes and rewrites double and single quote pairs. Leftover plain quotes become
 * curly, the placeholders are put back, and plain quotes are restored inside HTML tags. Each pass
 * runs the find, appendReplacement and appendTail loop over one precompiled static pattern.
 */
package text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmartQuotes implements ISmartQuotes {

	private static final Pattern htmlTag;
	static {
		// matches an HTML tag, including quoted attribute values
		String tagRegex = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";
		htmlTag = Pattern.compile(tagRegex, Pattern.MULTILINE);
	}

	private static final Pattern convertApostrophes;
	static {
		// Matches a quote with a character on each side that is not whitespace or the listed
		// punctuation, as in don't. The neighbours are captured so the replacement keeps them.
		// Each match consumes its right neighbour, so in a'b'c only the first quote is converted
		// here.
		String apostrophe = "([^\\s.,:;\"^])(')([^\\s.,:;\"$])";
		convertApostrophes = Pattern.compile(apostrophe, Pattern.MULTILINE);
	}

	private static final Pattern singlePairs;
	static {
		// Matches a pair of single quotes with no single quote between them. On each side is a
		// non-word character, or a line start or end, since the pattern is MULTILINE; 'word' is an
		// example.
		String quotes = "([^\\w]|^)(')([^']*)(')([^\\w]|$)";
		singlePairs = Pattern.compile(quotes, Pattern.MULTILINE);
	}

	private static final Pattern doublePairs;
	static {
		// Both surrounding groups are optional, so any two double quotes with no straight double
		// quote between them match. Each of the two may be straight or already curly.
		String quotes = "([\\^\\s.,:;]?)([\"\u201d\u201c])([^\"]*)([\"\u201d\u201c])([$\\s.,:;]?)";
		doublePairs = Pattern.compile(quotes, Pattern.MULTILINE);
	}

	public String convert(String aText) {

		if (aText == null)
			throw new IllegalArgumentException("Text cannot be null");

		// Resolve conflict with $ inside HTML panel
		String newText = aText.replace("$", "--DOLLAR HERE!--");
		// Resolve conflict with \ e.g. inside code block
		newText = newText.replace("\\", "--BACKSLASH HERE!--");

		// The masking above is needed because appendReplacement reads $ and \ in a replacement
		// string as group references and escapes. The replacements built in these passes copy
		// matched text into that string.
		newText = convertApostrophes(newText);

		newText = convertDoublePairs(newText);

		// Runs after the double pass, so single quotes inside a double-quoted phrase are still
		// plain and can pair up here.
		newText = convertSinglePairs(newText);

		// Quotes that found no partner end up here: any plain single quote becomes a right one and
		// any plain double quote becomes a left one.
		newText = newText.replace(PLAIN_SINGLE_QUOTE, RIGHT_SINGLE_QUOTE);
		newText = newText.replace(PLAIN_DOUBLE_QUOTE, LEFT_DOUBLE_QUOTE);

		// Restore
		newText = newText.replace("--DOLLAR HERE!--", "$");
		newText = newText.replace("--BACKSLASH HERE!--", "\\");

		// Reference IDs etc may have changed
		newText = restoreHTMLTagQuotes(newText);

		return newText;
	}

	private String convertSinglePairs(String aText) {

		Matcher m = singlePairs.matcher(aText);
		// appendReplacement takes a StringBuffer; 512 is only its starting capacity.
		StringBuffer buf = new StringBuffer(512);
		String replaceStr;

		while (m.find()) {
			// The boundary groups 1 and 5 are kept, so " 'hi' " becomes " ‘hi’ " with the spaces
			// intact.
			replaceStr = m.group(1) + LEFT_SINGLE_QUOTE + m.group(3)
					+ RIGHT_SINGLE_QUOTE + m.group(5);

			m.appendReplacement(buf, replaceStr);
		}
		m.appendTail(buf);

		return buf.toString();
	}

	private String convertDoublePairs(String aText) {

		Matcher m = doublePairs.matcher(aText);
		StringBuffer buf = new StringBuffer(512);
		String replaceStr;

		while (m.find()) {
			replaceStr = m.group(1) + LEFT_DOUBLE_QUOTE + m.group(3)
					+ RIGHT_DOUBLE_QUOTE + m.group(5);

			m.appendReplacement(buf, replaceStr);
		}
		m.appendTail(buf);

		return buf.toString();
	}

	/**
	 * Public, so it can be called alone. It does none of the dollar or backslash masking that
	 * convert does first.
	 */
	public String convertApostrophes(String aText) {

		Matcher m = convertApostrophes.matcher(aText);
		StringBuffer buf = new StringBuffer(512);
		String replaceStr;

		while (m.find()) {
			replaceStr = m.group(1) + RIGHT_SINGLE_QUOTE + m.group(3);

			m.appendReplacement(buf, replaceStr);
		}
		m.appendTail(buf);

		return buf.toString();
	}

	/**
	 * Undoes the conversion inside each HTML tag: curly double and single quotes go back to
	 * straight ones and backslashes become forward slashes. quoteReplacement is used because by
	 * now $ and \ have been restored and can appear in tag text.
	 */
	public String restoreHTMLTagQuotes(String aText) {
		Matcher m = htmlTag.matcher(aText);
		StringBuffer buf = new StringBuffer(512);
		String replaceStr;
		while (m.find()) {
			replaceStr = m.group(0).replace(LEFT_DOUBLE_QUOTE, '\"');
			replaceStr = replaceStr.replace('\\', '/');
			replaceStr = replaceStr.replace(RIGHT_DOUBLE_QUOTE, '\"');
			replaceStr = replaceStr.replace(LEFT_SINGLE_QUOTE, '\'');
			replaceStr = replaceStr.replace(RIGHT_SINGLE_QUOTE, '\'');

			m.appendReplacement(buf, Matcher.quoteReplacement(replaceStr));
		}
		m.appendTail(buf);
		return buf.toString();
	}

	public static boolean isSingleQuote(char ch) {
		return (ch == '\'' || ch == LEFT_SINGLE_QUOTE || ch == RIGHT_SINGLE_QUOTE);
	}

	public static boolean isDoubleQuote(char ch) {
		return (ch == '"' || ch == LEFT_DOUBLE_QUOTE || ch == RIGHT_DOUBLE_QUOTE);
	}

	/**
	 * Only single quotes are flattened; curly double quotes are left as they are.
	 */
	public static String plainSingleQuotes(String aText) {
		String text = aText.replace(LEFT_SINGLE_QUOTE, '\'');
		text = text.replace(RIGHT_SINGLE_QUOTE, '\'');

		return text;
	}

}
