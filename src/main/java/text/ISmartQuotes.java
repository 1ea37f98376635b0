/*
 * Declares the curly and plain quote characters and the two conversions that turn straight quotes
 * into typographic ones.
 */
package text;

public interface ISmartQuotes {

	final char LEFT_DOUBLE_QUOTE = '\u201c';
	final char RIGHT_DOUBLE_QUOTE = '\u201d';
	final char PLAIN_DOUBLE_QUOTE = '\"';

	final char LEFT_SINGLE_QUOTE = '\u2018';
	final char RIGHT_SINGLE_QUOTE = '\u2019';
	final char PLAIN_SINGLE_QUOTE = '\'';

	String convert(String aText);

	String convertApostrophes(String aText);

}
