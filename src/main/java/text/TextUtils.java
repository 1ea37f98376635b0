package text;

import file.FileUtils;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import message.Messages;

/**
 * Static text utilities.
 */
public final class TextUtils {

    /**
     * Regular expression matching any dash punctuation character.
     */
    public static final String DASH = "\\p{Pd}";
    public static final String ELLIPSIS = "\u2026";
    public static final String EN_DASH = "\u2013";
    public static final String EM_DASH = "\u2014";
    /**
     * The system line separator.
     */
    public static final String NEW_LINE = System.getProperty("line.separator");
    /**
     * Two line separators.
     */
    public static final String PARAGRAPH_BREAK = TextUtils.NEW_LINE + TextUtils.NEW_LINE;

    /**
     * A list of known "exceptions" to normal text capitalization.
     *
     * @param text the token to be checked.
     * @return always false.
     */
    private static boolean keepCase(final String text) {
        boolean result = false;
        switch (text.toLowerCase()) {
            case "pdf":
            case "htm":
            case "html":
                result = false;
                break;
        }
        return false;
    }

    private TextUtils() {
    }

    public static String getLowerCaseAlphaNumericText(final String aText) {
        String result = aText.toLowerCase();
        result = result.replaceAll("[^A-Za-z0-9]+", " ");
        return result.trim();
    }

    /**
     * Check if word starts with a upper case letter.
     *
     * @param aWord to be examined.
     * @return true if word starts with upper case.
     */
    public static boolean startsUpperCase(final String aWord) {
        if ((aWord == null) || (aWord.length() == 0)) {
            return false;
        }
        return Character.isUpperCase(aWord.charAt(0));
    }

    /**
     * Check if word starts with a lower case letter.
     *
     * @param aWord to be examined.
     * @return true if word starts with lower case.
     */
    public static boolean startsLowerCase(final String aWord) {
        if ((aWord == null) || (aWord.length() == 0)) {
            return false;
        }
        return Character.isLowerCase(aWord.charAt(0));
    }

    /**
     * Get word at cursor position.
     *
     * @param textComponent the JTextComponen to get the text from.
     * @return the word at the cursor position.
     * @throws BadLocationException
     */
    public static String getCursorWord(final JTextComponent textComponent) throws BadLocationException {
        if (textComponent == null) {
            throw new IllegalArgumentException("Cannot get text from null JTextComponent");
        }
        int start;
        // The loop walks left from the caret while the previous character is a letter or digit.
        // The right-hand loop below walks right the same way, so the caret may sit at either end
        // of the word.
        for (start = textComponent.getCaretPosition(); (start > 0) && Character.isLetterOrDigit(textComponent.getText(start - 1, 1).charAt(0)); start--) {
            ;
        }
        int end;
        for (end = textComponent.getCaretPosition(); (end < textComponent.getText().length()) && Character.isLetterOrDigit(textComponent.getText(end, 1).charAt(0)); end++) {
            ;
        }
        return textComponent.getText(start, end - start);
    }

    /**
     * Check if a String is all space.
     *
     * @param text to be checked.
     */
    public static boolean allSpace(final String text) {
        boolean result = false;
        if ((text != null) && (text.length() > 0)) {
            result = true;
            for (int i = 0; i < text.length(); i++) {
                if (!Character.isSpaceChar(text.charAt(i))) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Get text with every word lower cased apart from its first letter, which is upper cased.
     *
     * @param aText to be processed.
     * @return the processed string.
     */
    public static String getSentenceCase(final String aText) {
        if (aText == null) {
            return null;
        }
        Matcher matcher = wordFinderPattern.matcher(aText);
        // appendReplacement treats '$' and '\' in the replacement specially. The matched text
        // contains only word characters and apostrophes, so these never appear.
        StringBuffer buf = new StringBuffer(2 * aText.length() + 1);
        while (matcher.find()) {
            String replaceStr = matcher.group();
            replaceStr = replaceStr.toLowerCase();
            replaceStr = upperCaseStart(replaceStr);
            matcher.appendReplacement(buf, replaceStr);
        }
        matcher.appendTail(buf);
        return buf.toString();
    }

    /**
     * WINOwns ClipBoard detects when the owner changes, so that things are not left in the clip board.
     */
    public static class WINClipboardOwner implements ClipboardOwner {

        @Override
        public void lostOwnership(final Clipboard clipboard, final Transferable contents) {
            // This is called when another owner takes the system clipboard, so the flag no longer
            // claims ownership.
            winOwnsSystemClipBoard = false;
        }
    }
    public static final int MAX_WORD_LENGTH = 1024;
    /**
     * A flag to indicate if WIN owns the ClipBoard and might need to clear it.
     */
    private static boolean winOwnsSystemClipBoard = false;
    /**
     * Instantiate the state variables.
     */
    private static final WINClipboardOwner clipboardOwner = new WINClipboardOwner();

    /**
     * Get the word at the given location in the text.
     *
     * @param text the text to use.
     * @param location the cursor position.
     * @return the word.
     */
    public static String getCursorWord(final String text, final int location) {
        if ((text == null) || (location < 0) || (location >= text.length())) {
            throw new IllegalArgumentException("Invalid arguments to getCursorWord()");
        }
        StringBuilder result = new StringBuilder();
        boolean ok = true;
        int index = 0;
        // look left
        if (Character.isLetterOrDigit(text.charAt(location))) {
            while (ok) {
                index--;
                if ((location + index) >= 0) {
                    char ch = text.charAt(location + index);
                    if (Character.isLetterOrDigit(ch)) {
                        result.insert(0, ch);
                    } else {
                        ok = false;
                    }
                } else {
                    ok = false;
                }
            }
        }
        // look right
        index = 0;
        // This skips forward over separators, so a location inside a word still starts the right
        // scan at that location.
        while ((location + index) < text.length() && !Character.isLetterOrDigit(text.charAt(location + index))) {
            index++;
        }
        ok = true;
        while (ok) {
            if ((location + index) < text.length()) {
                char ch = text.charAt(location + index);
                if (Character.isLetterOrDigit(ch)) {
                    result.append(ch);
                } else {
                    ok = false;
                }
            } else {
                ok = false;
            }
            index++;
        }
        // return the result
        return result.toString();
    }

    /**
     * Split a String by a char in to tokens and return an array list of results.
     *
     * @param aText The text to be split.
     * @param ch the split character.
     * @return the array list of results.
     */
    public static List<String> split(final String aText, final char ch) {
        List<String> result = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < aText.length(); i++) {
            char currentChar = aText.charAt(i);
            // The separator is kept at the start of the next piece rather than dropped. For
            // example, "a,b" split on ',' gives ["a", ",b"]. An empty input gives an empty list.
            if ((currentChar == ch) && (sb.toString().length() > 0)) {
                result.add(sb.toString());
                // clear
                sb.delete(0, sb.length());
            }
            sb.append(currentChar);
        }
        // add the last result if anything
        if (sb.toString().length() > 0) {
            result.add(sb.toString());
        }
        return result;
    }

    /**
     * Any hyphenated text is replaced with "x x", so that the hyphen becomes a space. This method contiues to replace
     * hyphenated text until there are none left.
     *
     * @param aText the text to be checked.
     * @return the text with any hyphenated text replaced.
     */
    public static String replaceHyphenatedText(final String aText) {
        String text = aText;
        Matcher matcher = replaceHyphenatedTextPattern.matcher(text);
        if (matcher.find()) {
            // The pattern consumes the letter on each side, so in "a-b-c" only "a-b" matches and
            // the result is "x x-c". The recursive pass then yields "x x x". The words themselves
            // are lost, so this suits counting only.
            text = matcher.replaceAll("x x");
            // The recursion stops because a further pass whose find fails returns the text
            // unchanged, even if unmatched hyphens remain.
            if (text.contains("-")) {
                // so there are still some hyphenated words to deal with
                text = replaceHyphenatedText(text);
            }
        }
        return text;
    }

    /**
     * Access the current state of the clip board.
     *
     * @return TRUE if WIN probably owns the system clip board.
     */
    public static boolean winOwnsSystemClipBoard() {
        return winOwnsSystemClipBoard;
    }
    private static final Clipboard localClipboard = new Clipboard("Local");

    /**
     * Access the local clip board, which cannot talk to the system clipboard.
     *
     * @return a reference to the local clip board.
     */
    public static Clipboard getLocalClipboard() {
        return localClipboard;
    }

    /**
     * Replaces the tabs in the text.
     *
     * @param text to be corrected.
     * @param tabSize number of spaces that a tab is worth.
     * @return the corrected text.
     */
    public static String replaceTabs(final String text, final int tabSize) {
        StringBuilder replaceString = new StringBuilder();
        for (int i = 0; i < tabSize; i++) {
            replaceString.append(" ");
        }
        return text.replaceAll("\t", replaceString.toString());
    }

    /**
     * Remove extra line feeds from the text.
     *
     * @param text the text to be corrected.
     * @return the corrected text.
     */
    public static String removeExtraLineFeeds(final String text) {
        // A "\r\n" pair first becomes "\n\n" and then collapses to one "\n". Four line feeds
        // collapse to one through the two passes.
        String result = text.replace("\r", "\n");
        result = result.replace("\n\n\n", "\n");
        result = result.replace("\n\n", "\n");
        return result;
    }

    /**
     * Remove all line feeds from the end of the String.
     *
     * @param text to be formatted.
     * @return the formatted text.
     */
    public static String removeTrailingLineFeeds(final String text) {
        String result = text;
        boolean done = false;
        while (!done) {
            if (result.endsWith("\r") || result.endsWith("\n")) {
                result = result.substring(0, result.length() - 1);
                // trim also strips spaces before a line feed, and leading whitespace too. For
                // example, "a \n" gives "a".
                result = result.trim();
            } else {
                done = true;
            }
        }
        return result;
    }

    /**
     * Prepare text for injection as variables in to a regular expression. NB this is much trickier than it looks!
     *
     * @param text to be corrected.
     * @return the corrected text,
     */
    public static String makeTextOkForRegexp(final String text) {
        String result = text;
        String[] metaData = {"\\", "^", "$", "\\b", "\\B", "\\d", "\\w", "\\W", "\\s", "\\S", "?", "*", "+", "[", "]", "{", "}", "(", ")", "|"};
        for (String item : metaData) {
            // These replacements must run before the "." and space replacements below. The
            // inserted \Q...\E text contains no period, and the braces added for spaces would
            // otherwise be quoted again. The backslash comes first, so the backslashes that the
            // later items add are not quoted again.
            result = result.replace(item, "\\Q" + item + "\\E");
        }
        String[] metaData2 = {"."};
        for (String item : metaData2) {
            // A period is escaped with a backslash instead of \Q...\E.
            result = result.replace(item, "\\" + item);
        }
        // Spaces are replaced last, so the braces of {1} are not rewritten by the earlier "{" and
        // "}" replacements.
        result = result.replace(" ", "\\p{javaSpaceChar}{1}");
        return result;
    }

    /**
     * ONLY HANDLES SOME CASES Capitalises only the first letter of a string. Creates a string consisting of the first
     * letter of the aString capitalised. So, if aString is "word";, the output would be "Word".
     *
     * @param text String to be capitalised.
     * @return String capitalised depending on above.
     */
    public static String upperCaseStart(final String text) {
        // check for valid search string
        StringBuilder uText = new StringBuilder();
        if (valid(text)) {
            uText.append(text.substring(0, 1).toUpperCase());
            if (text.length() > 1) {
                uText.append(text.substring(1));
            }
        }
        return uText.toString();
    }

    /**
     * Capitalize the first letter of each word in the string and trim.
     *
     * @param text to be formatted.
     * @return the formated string.
     */
    public static String titleCase(final String text) {
        if (text == null) {
            return null;
        }
        // Splitting on a space collapses runs of spaces into one in the output. The whole text is
        // lower cased first, so only each token's first letter ends up upper case.
        StringTokenizer strtok = new StringTokenizer(text.toLowerCase(), " ");
        StringBuilder result = new StringBuilder();
        while (strtok.hasMoreElements()) {
            String token = strtok.nextToken();
            // a leading quote is kept and the letter after it is capitalised
            if (token.startsWith("'") || token.startsWith("\"")) {
                // A leading quote is kept and the letter after it is capitalised.
                result.append(token.charAt(0));
                if ((token.length() > 1) && !keepCase(token)) {
                    result.append(upperCaseStart(token.substring(1)));
                }
            } else {
                result.append(upperCaseStart(token));
            }
            result.append(' ');
        }
        return result.toString().trim();
    }

    private static final Pattern ellipsisPattern = Pattern.compile("\\.\\s*\\.\\s*\\.", Pattern.MULTILINE
            | Pattern.CASE_INSENSITIVE);

    public static String convertEllipsis(String text) {
        Matcher matcher = ellipsisPattern.matcher(text);
        StringBuffer buf = new StringBuffer(text.length());
        while (matcher.find()) {
            // Three periods with any whitespace between them, such as ". . .", become one ellipsis
            // character.
            matcher.appendReplacement(buf, ELLIPSIS);
        }
        matcher.appendTail(buf);
        return buf.toString();
    }

    public static String convertTwoDashesToEnDash(String text) {
        return text.replaceAll(DASH + DASH, EN_DASH);
    }

    /**
     * Convert three consecutive dashes of any type to a single em dash.
     *
     * @param text the text to be transformed.
     * @return the transformed text.
     */
    public static String convertThreeDashesToEmDash(String text) {
        // Runs of three dashes must be converted before pairs if both conversions are used, or a
        // pair would consume two of the three.
        return text.replaceAll(DASH + DASH + DASH, EM_DASH);
    }

    private static final Pattern hyphenPattern = Pattern.compile("[\\-\u00ac]", Pattern.MULTILINE
            | Pattern.CASE_INSENSITIVE);

    /**
     * Replace all hyphens and soft hyphen signs with the given character.
     *
     * @param text the input text
     * @param hyphen the replacement character
     * @return the corrected text
     */
    public static String convertHyphens(String text, char hyphen) {
        Matcher matcher = hyphenPattern.matcher(text);
        StringBuffer buf = new StringBuffer(1024);
        while (matcher.find()) {
            matcher.appendReplacement(buf, Character.toString(hyphen));
        }
        matcher.appendTail(buf);
        return buf.toString();
    }

    /**
     * Lower Case first character of text.
     *
     * @param text String to be lower cased.
     * @return lower cased text.
     */
    public static String lowerCaseStart(final String text) {
        // check for valid search string
        StringBuilder lText = new StringBuilder();
        if (valid(text)) {
            lText.append(text.substring(0, 1).toLowerCase());
            if (text.length() > 1) {
                lText.append(text.substring(1));
            }
        }
        return lText.toString();
    }

    /**
     * Check if a string has valid content.
     *
     * @param text String to be checked.
     * @return true if string valid.
     */
    public static boolean valid(final String text) {
        return (text != null && text.length() > 0);
    }

    /**
     * Remove invalid characters from a String so that it displays OK as a file name. This shouldn't be used in the case
     * for a whole file path and name, because it will change the path character.
     *
     * @param fileName the name to be corrected.
     * @return the corrected name.
     */
    public static String replaceInvalidFileNameCharacters(final String fileName) {
        String newName = fileName;
        if (valid(newName)) {
            StringBuilder tempName = new StringBuilder(256);
            // only accept alpha-numeric, path or name seperator
            for (int i = 0; i < newName.length(); i++) {
                char ch = newName.charAt(i);
                // Only the path separator, '.', letters, digits, space characters and apostrophes
                // are kept; everything else becomes '_'. For example, on a system where the
                // separator is "/", "a:b.txt" gives "a_b.txt".
                if (Character.toString(ch).equals(FileUtils.getFileSeparator()) || (ch == '.') || Character.isLetterOrDigit(ch) || Character.isSpaceChar(ch) || (ch == '\'')) {
                    tempName.append(ch);
                } else {
                    tempName.append('_');
                }
            }// for
            newName = tempName.toString();
        }
        return newName;
    }

    /**
     * Format an int as a String.
     *
     * @param number to be formatted.
     * @return the formatted string
     */
    public static String formatNumberString(final int number) {
        // Digits are grouped according to the default locale.
        return NumberFormat.getInstance().format(number).trim();
    }

    /**
     * Format number as a String.
     *
     * @param number to be formatted
     * @return the formatted string.
     */
    public static String formatNumberString(final long number) {
        return NumberFormat.getInstance().format(number).trim();
    }

    /**
     * Get the text from the start for the next word. Whitespace chars are all legal and will end the word.
     *
     * @param aText The text.
     * @param start the starting location.
     * @return the next word.
     */
    public static String getNextWord(final String aText, final int start) {
        if (start >= aText.length()) {
            return "";
        }

        String text;
        // At most MAX_WORD_LENGTH characters from start are examined, so a longer word is cut at
        // that length.
        if ((start + MAX_WORD_LENGTH) < aText.length()) {
            text = aText.substring(start, start + MAX_WORD_LENGTH);
        } else {
            text = aText.substring(start);
        }
        // just in case the word is an invalid UNICODE character we "tidy" it.
        String word = TextUtils.tidyWord(text).trim();
        int spaceStart = word.indexOf(' ');
        if (spaceStart > 0) {
            word = word.substring(0, spaceStart);
        }
        int space = word.indexOf(' ');
        if (space > 0) {
            word = word.substring(0, space);
        }
        return word;
    }

    public static int getNextWordStart(final String aText, final int aStart) {
        assert (aStart >= 0);
        int start = aStart;
        boolean done = false;
        while (!done) {
            // aText.length() is returned when no word character remains.
            if (start >= aText.length()) {
                done = true;
            } else if (validWordCharacter(aText.charAt(start))) {
                done = true;
            } else {
                start++;
            }
        }
        return start;
    }

    /**
     * Returns true if the character is a letter, a digit or an apostrophe.
     *
     * @param ch the character to be checked.
     * @return true if the character can be part of a word.
     */
    private static boolean validWordCharacter(final char ch) {
        return ((ch == '\'') || Character.isLetterOrDigit(ch));
    }

    /**
     * Standardise single quotes to an apostrophe and replace anything that is not a letter, digit or apostrophe with a
     * space.
     *
     * @param aWord the text string to be cleaned up.
     * @return the tidied word.
     */
    private static String tidyWord(final String aWord) {
        StringBuilder buffer = new StringBuilder(256);
        for (int i = 0; i < aWord.length(); i++) {
            char ch = aWord.charAt(i);
            // standard our single quotes
            if (SmartQuotes.isSingleQuote(ch)) {
                buffer.append('\'');
            } else if (validWordCharacter(ch)) {
                buffer.append(ch);
            } else {
                // NB Can't strip it because that would join words and screw individual word statistics.
                buffer.append(' ');
            }
        }
        return buffer.toString();
    }

    /**
     * Case insenstive version of replaceAll.
     *
     * @param str the text.
     * @param regex the pattern to be replaced.
     * @param repl the replacement.
     * @return the text with all matches replaced.
     */
    public static String iReplace(final String str, final String regex, final String repl) {
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(str).replaceAll(repl);
    }

    /**
     * Count the number of syllabals in a String.
     *
     * @param aText the String to be checked.
     * @return the number of syllabals in the String.
     */
    public static int getSyllableCount(final String aText) {
        int result = 0;
        String text = normalize(aText);
        StringTokenizer strtok = new StringTokenizer(text);
        while (strtok.hasMoreTokens()) {
            String word = strtok.nextToken();
            result = result + countSyllables(word);
        }
        return result;
    }

    /**
     * Count the number of syllabals in a single word
     *
     * @param aWord the word
     * @return the number of syllabals in the word
     */
    private static int countSyllables(final String aWord) {
        int result = 0;
        // The suffix rules and endsCLE compare upper case letters only, so the word must be upper
        // cased before they run.
        String word = aWord.toUpperCase(Locale.ENGLISH);
        // Suffixes are stripped before counting. For example, "CAKES" becomes "CAK", which has one
        // transition, giving 1 syllable. "TABLE" keeps its E because of endsCLE and gives 2.
        word = removeSuffixes(word);
        result = result + countTransitions(word);
        final int minLen = 3;
        // Each run of three vowels adds a syllable, and the run restarts at 1 so that overlapping
        // runs are counted again.
        result = result + getVowelSetCount(word, minLen);
        // a non-empty word always has at least one syllable
        if ((aWord.trim().length() > 0) && (result == 0)) {
            result = 1;
        }
        return result;
    }

    /**
     * Count the transitions from consonants to vowels, plus a leading vowel followed by a consonant.
     *
     * @param aWord the word to be checked.
     * @return the number of transitions.
     */
    private static int countTransitions(final String aWord) {
        int result = 0;
        boolean vowel = false;
        boolean consonant = false;
        int i;
        String word = removeDoubleStartingVowel(aWord);
        for (i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            if (isVowel(ch)) {
                vowel = true;
                if (consonant) {
                    result++;
                }
                consonant = false;
            } else if (isConsonant(ch)) {
                // A vowel at index 0 followed by a consonant at index 1 counts once. For example,
                // "AT" gives 1.
                if ((i == 1) && vowel) {
                    result++;
                }
                consonant = true;
                vowel = false;
            }
        }
        return result;
    }

    /**
     * Check if the character is a consonant. This checks that the character is a letter but not a vowel.
     *
     * @param aCh the character to be checked.
     * @return true if the character is a consonant.
     */
    public static boolean isConsonant(final char aCh) {
        return Character.isLetter(aCh) && !isVowel(aCh);
    }

    /**
     * If, contrary to normal conventions, the word has two starting vowels, then remove one.
     *
     * @param word the word to be checked.
     * @return the word without a doubled starting vowel.
     */
    private static String removeDoubleStartingVowel(final String word) {
        String result = word;
        if ((result.length() > 2) && isVowel(result.charAt(0)) && isVowel(result.charAt(1))) {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * There are some common suffixes that don't usually add a syllable.
     *
     * @param aWord the upper case word.
     * @return the word without those suffixes.
     */
    private static String removeSuffixes(final String aWord) {
        // odd behaviour with single letter words
        String word = aWord;
        if ((word != null) && (word.length() > 1)) {
            // The checks run in sequence, so "CAKES" loses the S and then the E.
            if (word.endsWith("S")) {
                word = word.substring(0, word.length() - 1);
            }
            if ((word.length() > 1) && word.endsWith("E")) {
                if (!endsCLE(word)) {
                    word = word.substring(0, word.length() - 1);
                }
            }

            // "JUMPED" becomes "JUMP", while "WANTED" and "ENDED" keep their "ED" because it is
            // sounded.
            if (word.endsWith("ED") && !word.endsWith("TED") && !word.endsWith("DED")) {
                word = word.substring(0, word.length() - 2);
            }
        }
        return word;
    }

    /**
     * Check if the word ends with a consonant followed by LE, whose final E is kept when counting syllables.
     *
     * @param aWord the word to be checked.
     * @return Boolean with the result
     */
    private static boolean endsCLE(final String aWord) {
        boolean endCLE = false;
        String word = aWord.trim();
        if (word.length() >= 3) {
            String end = word.substring(word.length() - 3);
            // The comparison is against upper case 'L' and 'E', so the input must already be upper
            // cased.
            if (isConsonant(end.charAt(0)) && (end.charAt(1) == 'L') && (end.charAt(2) == 'E')) {
                endCLE = true;
            }
        }
        return endCLE;
    }

    /**
     * Count instances where a set of consecutive vowels are in the String.
     *
     * @param aWord the word to be checked.
     * @param minLen the number of consecutive vowels that make a set.
     * @return the number of vowel sets.
     */
    private static int getVowelSetCount(final String aWord, final int minLen) {
        int count = 0;
        int sofar = 0;
        for (int i = 0; i < aWord.length(); i++) {
            if (isVowel(aWord.charAt(i))) {
                sofar++;
                if (sofar >= minLen) {
                    count++;
                    sofar = 1;
                }
            } else {
                sofar = 0;
            }
        }
        return count;
    }

    /**
     * Check if the character is a vowel, counting Y as a vowel.
     *
     * @param aCh the character to be checked.
     * @return true if the character is a vowel.
     */
    public static boolean isVowel(final char aCh) {
        boolean isVowel = false;
        switch (aCh) {
            case 'a':
            case 'e':
            case 'i':
            case 'o':
            case 'u':
            case 'y':
            case 'A':
            case 'E':
            case 'I':
            case 'O':
            case 'U':
            case 'Y': {
                isVowel = true;
                break;
            }
            default:
                break;
        }
        return isVowel;
    }

    private static final Pattern replaceHyphenatedTextPattern = Pattern.compile("\\w{1}-\\w{1}", Pattern.CANON_EQ);

    private static final Pattern wordFinderPattern = Pattern.compile("\\b\\w+'*\\w*\\b", Pattern.MULTILINE
            | Pattern.CASE_INSENSITIVE);

    private static final Pattern replaceNonAlphumericPattern = Pattern.compile("[\\W&&[^\\x80-\\xFF]]", Pattern.CANON_EQ);

    private static final Pattern multiplePeriodPattern = Pattern.compile("\\.+", Pattern.CANON_EQ);

    private static final Pattern eolPattern = Pattern.compile("[\n\r]", Pattern.CANON_EQ);
    /**
     * Normalization patterns for word / character counts.
     */
    private static final Pattern findSentenceEndingspattern = Pattern.compile("[.?!]", Pattern.CANON_EQ);
    /**
     * Semicolons are excluded from the class, so they survive normalisation.
     */
    private static final Pattern findNonAlphaNumericPattern = Pattern.compile("[\\W&&[^;\\x80-\\xFF]]", Pattern.CANON_EQ);

    /**
     * Apply normalising text patterns to the text.
     *
     * @param aText the text to be remodelled.
     * @return the remodelled text.
     */
    public static String normalize(final String aText) {
        String text = aText;
        // get rid of ending punctuation, so that they do not increase syllable count
        Matcher matcher = findSentenceEndingspattern.matcher(text);
        // Sentence-ending punctuation is deleted rather than spaced, so "end." stays a single
        // token.
        text = matcher.replaceAll("");
        // # replace any remaining non alpha-numeric with a space.
        matcher = findNonAlphaNumericPattern.matcher(text);
        text = matcher.replaceAll(" ");
        return text;
    }

    /**
     * Copies the text to the system clipboard.
     *
     * @param text to be copied to the system clipboard.
     * @param owner the owner of the clipboard contents.
     */
    public static void addToSystemClipboard(final String text, final ClipboardOwner owner) {
        try {
            StringSelection ss = new StringSelection(text);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, owner);
            // The flag is set only after setContents succeeds, so a failed copy leaves it
            // unchanged.
            winOwnsSystemClipBoard = true;
        } catch (IllegalStateException ise) {
            Messages.showError("Cannot add text to clipboard " + ise);
        }
    }

    /**
     * Copy the text to the clipboard and let the default clipboard owner handle it.
     *
     * @param text is the text to be copied to the clipboard.
     */
    public static void addToSystemClipboard(final String text) {
        addToSystemClipboard(text, clipboardOwner);
    }

    /**
     * Copy text to the local clip board, which cannot talk to the system clipboard.
     *
     * @param text to be copied.
     */
    public static void addToLocalClipboard(final String text) {
        try {
            StringSelection ss = new StringSelection(text);
            // A null owner means no notice is given when this content is replaced.
            getLocalClipboard().setContents(ss, null);
        } catch (IllegalStateException ise) {
            Messages.showError("Cannot add text to clipboard " + ise);
        }
    }

    /**
     * Returns the Text from the System ClipBoard.
     *
     * @return the Text from the System ClipBoard.
     */
    public static String getFromSystemClipboard() {
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        String text = null;
        try {
            // null is returned when the clipboard is empty or holds no plain text.
            if ((t != null) && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                text = (String) t.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (UnsupportedFlavorException | IOException e) {
            Messages.showError("Cannot get text from clipboard " + e);
        }
        return text;
    }

    /**
     * Get text from local clip board.
     *
     * @return text from local clip board..
     */
    public static String getFromLocalClipboard() {
        Transferable t = getLocalClipboard().getContents(null);
        String text = null;
        try {
            if ((t != null) && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                text = (String) t.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (UnsupportedFlavorException | IOException e) {
            Messages.showError("Cannot get text from clipboard " + e);
        }
        return text;
    }

    /**
     * Check if a URL is valid.
     *
     * @param URL the URL to check.
     * @return TRUE if valid.
     */
    public static boolean validURL(final String URL) {
        Pattern pattern = Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$", Pattern.MULTILINE
                | Pattern.CASE_INSENSITIVE);
        return pattern.matcher(URL).matches();
    }

    /**
     * Process the supplied text so that it fits in the supplied number of rows. USE THIS METHOD WHERE POSSIBLE! You can
     * work out the font using JLabel.getFontMetrics().
     *
     * @param aText Text to be sent to the formatter.
     * @param rows number of available lines of text.
     * @param maxPixels the max number of horizontal pixels available.
     * @param font the font to print with.
     *
     * @return a String ArrayList containing the input text split over the required number of lines.
     */
    public static List<String> getFormattedText(final String aText, final int rows, final Double maxPixels, final Font font) {
        if (font == null) {
            throw new IllegalArgumentException("Font is null");
        }
        JLabel label = new JLabel();
        FontMetrics metrics = label.getFontMetrics(font);
        List<String> result = new ArrayList<>();
        // line breaks are treated as spaces
        String text = aText.replace("\n", " ");
        text = text.replace("\r", " ");
        // Hyphens, colons and semicolons are dropped as delimiters, and each token is followed by
        // a single space.
        StringTokenizer strtok = new StringTokenizer(text, " -:;");
        StringBuilder currentLine = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            result.add("");
            String token = "";
            boolean added = false;
            while (strtok.hasMoreTokens()) {

                token = strtok.nextToken();
                String fitted = currentLine.toString();
                // add to the current line
                currentLine.append(token).append(" ");
                // Each token is appended first and the width is measured afterwards, so a row only
                // ever keeps a prefix that fits.
                if (lineFits(currentLine.toString(), maxPixels, metrics)) {
                    // set the current row to contain the text
                    result.set(i, currentLine.toString());
                    added = true;
                } else {
                    // we cannot fit any more into this line; the row keeps what fitted, which may
                    // be only the word carried over from the row before
                    result.set(i, fitted);
                    // start a new line in the effected row
                    currentLine.delete(0, currentLine.length());
                    // The token that overflowed starts the text of the next row.
                    currentLine.append(token).append(" ");
                    // we don't have the token but we do need to create an empty newLine
                    added = false;
                    break;
                }
            }// while do tokens
            // Once the tokens run out just after an overflow, the carried token is placed on the
            // following row, so the list can grow beyond rows.
            if (!added && !strtok.hasMoreTokens() && (i + 1) <= rows) {
                result.add("");
                result.set(i + 1, token);
            }
        }
        return result;
    }

    /**
     * Does the supplied string fit inside the line, given the supplied font metrics?
     *
     * @param text to be tested.
     * @param maxPixels maximum number of horizontal pixels available.
     * @param metrics font metric information required to calculate the width of a string.
     * @return TRUE if the supplied text fits on to the line.
     */
    public static boolean lineFits(final String text, final double maxPixels, final FontMetrics metrics) {
        // The measured width is in pixels and is compared inclusively, so text exactly maxPixels
        // wide fits.
        return SwingUtilities.computeStringWidth(metrics, text) <= maxPixels;
    }

    /**
     * Tidy up a paragraph of text, turning it in to several lines of a sensible size for a table. Can be off by one
     * line, but that is safer than being short by a line.
     *
     * @param aText the text to be formatted.
     * @param rows the number of lines available.
     * @param max the number of characters in each line. NB the assumption is a single font per row.
     * @return the text tidied up.
     */
    public static List<String> getFormattedText(final String aText, final int rows, final int max) {
        if (aText == null) {
            throw new IllegalArgumentException("Text is null");
        }
        if (max <= 0) {
            throw new IllegalArgumentException("Max line length is null");
        }
        if (rows <= 0) {
            throw new IllegalArgumentException("Row number negative " + rows);
        }
        List<String> result = new ArrayList<>();
        // Tokenizing drops the delimiters, so hyphens, colons and semicolons are replaced by
        // spaces in the output.
        StringTokenizer strtok = new StringTokenizer(aText, " -:;");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            String token = "";
            while (strtok.hasMoreTokens()) {
                token = strtok.nextToken();
                // The test is strict, so a row holds fewer than max characters including the
                // separating spaces. A token that does not fit is carried to the next row.
                if ((1 + text.length() + token.length()) < max) {
                    text.append(token);
                    text.append(' ');
                    token = "";
                } else {
                    break;
                }
            }// while do tokens
            // The result always has exactly rows entries, and any tokens left after the last row
            // are dropped.
            result.add(text.toString().trim() + " ");
            text.delete(0, text.length());
            // now set the state back to what it should be
            text.append(token);
            text.append(' ');
        }// for number of rows
        return result;
    }

    /**
     * get an Array list of the lines within the text.
     *
     * @param aText to be split on lines.
     * @return ArrayList (String) containing lines of text.
     */
    public static List<String> getTextLines(final String aText) {
        if (aText == null) {
            throw new IllegalArgumentException("Text is null");
        }
        List<String> result = new ArrayList<>();
        // cover the different line returns and make sure they end with a space
        String text = aText.replace("\r\n", "\n");
        text = text.replace("\r", "\n");
        // Every line before a break gains a trailing space, so empty lines survive as " " tokens.
        // For example, "a\n\nb" gives ["a ", " ", "b"].
        text = text.replace("\n", " \n");
        StringTokenizer strtok = new StringTokenizer(text, "\n");
        while (strtok.hasMoreTokens()) {
            result.add(strtok.nextToken());
        }
        return result;
    }

    /**
     * get an Array list of the lines within the text, with the unnecessary line returns removed. Handles \r\n, \r and \n
     * correctly.
     *
     * @param aText to be split on lines.
     * @return the list of lines within the text, with the unnecessary line returns removed.
     */
    public static List<String> getTextLinesNoExtras(final String aText) {
        if (aText == null) {
            throw new IllegalArgumentException("Text is null");
        }
        List<String> result = new ArrayList<>();
        // cover the different line returns
        String text = aText.replace("\r\n", "\n");
        text = text.replace("\r", "\n");
        // The tokenizer skips empty tokens, so blank lines are dropped here.
        StringTokenizer strtok = new StringTokenizer(text, "\n");
        while (strtok.hasMoreTokens()) {
            result.add(strtok.nextToken());
        }
        return result;
    }

    /**
     * Format the string in to block format using space. This splits it simply on spaces, so is not suitable for
     * character.
     *
     * @param aText the text to be formatted.
     * @param max the number of charaters in the line.
     * @return a list of lines.
     */
    public static List<String> getFormattedText(final String aText, final int max) {
        if (aText == null) {
            throw new NullPointerException("Text is null");
        }
        List<String> result = new ArrayList<>();
        StringTokenizer strtok = new StringTokenizer(aText, " ");
        StringBuilder text = new StringBuilder();
        while (strtok.hasMoreTokens()) {
            String token = strtok.nextToken();
            // A line is flushed when adding the token plus a separator would reach max. For
            // example, with max 10, "aaaa bbbb cc" gives "aaaa " and "bbbb cc ". Every line keeps
            // a trailing space.
            if ((1 + text.length() + token.length()) >= max) {
                result.add(text.toString());
                text.delete(0, text.length());
            }
            text.append(token);
            text.append(' ');
        }
        if (text.length() > 0) {
            result.add(text.toString());
        }
        return result;
    }

    /**
     * Count the words in the text, ignoring full stops, apostrophes and hyphens within words.
     *
     * @param aText the text to be counted.
     * @return the number of words.
     */
    public static int getWordCount(final String aText) {
        checkNull(aText);
        // Full stops are removed rather than spaced, so "e.g." counts as one word. Apostrophes are
        // removed the same way, so "don't" counts as one word.
        String text = removeFullStops(aText);
        text = text.replaceAll(":", " ");
        text = text.replaceAll("'", "");
        text = text.replaceAll("\u2018", "");
        text = text.replaceAll("\u2019", "");
        // Hyphenated words must be split before the non-alphanumeric pass, which would otherwise
        // turn the hyphen into a space anyway but only after the apostrophe removal above.
        text = replaceHyphenatedText(text);
        text = replaceNonAlphumeric(text);
        return getCount(text);
    }

    /**
     * Replace the all the non-alphanumeric chars in the text with a space.
     *
     * @param aText to be corrected
     * @return a String with all the non-alphanumeric chars replaced with a space.
     */
    private static String replaceNonAlphumeric(final String aText) {
        Matcher matcher = replaceNonAlphumericPattern.matcher(aText);
        return matcher.replaceAll(" ");
    }

    /**
     * Remove any full stops, as they mess up regular word counts.
     *
     * @param text to remove the full stops from
     * @return the correctly rendered text.
     */
    private static String removeFullStops(final String text) {
        return text.replace(".", "");
    }

    /**
     * Get word count.
     *
     * @return the number of space separated tokens.
     */
    private static int getCount(final String text) {
        StringTokenizer strtok = new StringTokenizer(text, " ");
        return strtok.countTokens();
    }

    /**
     * Throws an IllegalArgumentException if the input text is null. Many of the static text methods get the case where
     * the input text is null and have to handle this, so this method is a quick way to clear up this problem.
     *
     * @param text to be checked.
     * @throws IllegalArgumentException if the text is null.
     */
    private static void checkNull(final String text) {
        if (text == null) {
            throw new IllegalArgumentException("Text is null");
        }
    }

    /**
     * Count the words in the text, treating bullets and hyphens as separators.
     *
     * @param aText the text to be counted.
     * @return the number of words.
     */
    public static int getMSWordCount(final String aText) {
        checkNull(aText);
        // A bullet or hyphen standing between spaces is treated as a separator, not a word. For
        // example, "a - b" counts as 2.
        String text = aText.replaceAll("\\b\\s[-\u00b7\u00a7]\\s\\b", " ");
        text = text.replaceAll("\\b\\s{2,}\\b", " ");
        text = text.replaceAll("-", " ");
        text = text.trim();
        if (text.length() == 0) {
            return 0;
        }
        // Split on runs of whitespace, so line breaks and doubled spaces separate words too.
        String[] words = text.trim().split("\\s+");
        return words.length;
    }

    /**
     * Find the number of sentences a string.
     *
     * @param aText with sentences to be counted.
     * @return the number of sentences in the text.
     */
    public static int getSentenceCount(final String aText) {
        checkNull(aText);
        int result = 0;
        if (aText.trim().length() > 0) {
            String text = aText.toLowerCase();
            // expand common abbreviations
            text = expandCommonAbbreviations(text);
            // replace all the endings "?!" with ".", so that they are included in the count
            text = replaceEndingsWithPeriod(text);
            // line ends are treated as sentence ends
            text = replaceEolsWithPeriod(text);
            // remove all full stops followed by non-whitespace, because these are better handled
            // as embedded full stops than as ends of sentences
            text = removeEosFalsePositives(text);
            // replace consecutive periods, so that they do not throw off counts
            text = removeConsecutivePeriods(text);
            // The count is taken only after all the rewriting steps above, so each remaining
            // period marks one sentence end. For example, "Hi there! Bye" becomes "hi there. bye",
            // which has one period; the missing final period then adds one, giving 2.
            result = countPeriods(text);
            // if the text does not end with a period, then assume a sentence which has not been terminated
            // correctly
            if (!text.trim().endsWith(".")) {
                result++;
            }// if no ending period
        }// if something to count
        return result;
    }

    /**
     * Expand common lower case abbreviations to make those found normally at the end of sentences easier to handle.
     *
     * @param aText the text to be prepared for EOS detection.
     * @return the prepared text.
     */
    public static String expandCommonAbbreviations(final String aText) {
        checkNull(aText);
        // Each abbreviation is replaced only as a whole word, so "items." keeps its "ms.".
        String text = aText.replaceAll("\\b1st\\.", "first");
        text = text.replaceAll("\\b2nd\\.", "second");
        text = text.replaceAll("\\b3rd\\.", "third");
        text = text.replaceAll("\\b4th\\.", "fourth");
        text = text.replaceAll("\\bdr\\.", "doctor");
        text = text.replaceAll("\\besq\\.", "esquire");
        text = text.replaceAll("\\betc\\.", "et cetera");
        text = text.replaceAll("\\bjnr\\.", "junior");
        text = text.replaceAll("\\bltd\\.", "limited");
        // English normally doesn't have a period on Miss!
        text = text.replaceAll("\\bmrs\\.", "misses");// Misses
        text = text.replaceAll("\\bmt\\.", "mountain");
        text = text.replaceAll("\\bmr\\.", "mister");
        // sometimes the period might be missing from Mister
        text = text.replaceAll("\\bmr\\b", "mister");
        text = text.replaceAll("\\bms\\.", "mizz");
        text = text.replaceAll("\\bno\\.", "number");
        text = text.replaceAll("\\bpt\\.", "point");
        text = text.replaceAll("\\bsnr\\.", "senior");
        return text;
    }

    /**
     * Eliminates any EOS tokens (e.g. periods that aren't sentence boundaries). Periods followed by a word character are
     * replaced with a space, and periods after single letters are replaced with a space.
     *
     * @param aText the text sent to the method that passes it to the next in line.
     * @return the prepared text.
     */
    public static String removeEosFalsePositives(final String aText) {
        checkNull(aText);
        String text = aText.replace(".\\", " \\");
        // A period followed by a word character is not a sentence end. For example, "3.5" becomes
        // "3 5".
        Pattern pattern = Pattern.compile("([.])([\\w])", Pattern.CANON_EQ);
        Matcher matcher = pattern.matcher(text);
        StringBuffer sb = new StringBuffer(aText.length());
        while (matcher.find()) {
            matcher.appendReplacement(sb, " " + matcher.group(2));
        }
        matcher.appendTail(sb);
        // replace the period after any single letter, such as an initial
        pattern = Pattern.compile("(\\s)(\\w)(\\.)", Pattern.CANON_EQ);
        matcher = pattern.matcher(sb.toString());
        // A fresh buffer is needed because the first pass's buffer has already been read as the
        // input for this pass.
        sb = new StringBuffer(aText.length());
        while (matcher.find()) {
            matcher.appendReplacement(sb, " " + matcher.group(2) + " ");
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Pattern matching question and exclamation marks, so that they can be treated as sentence endings.
     */
    private static final Pattern endingPattern = Pattern.compile("[?!]", Pattern.CANON_EQ);

    /**
     * Replace the all the "?!" chars in the text with a period.
     *
     * @param aText to be corrected
     * @return a String with all the "?!" chars replaced with a period.
     */
    public static String replaceEndingsWithPeriod(final String aText) {
        checkNull(aText);
        Matcher matcher = endingPattern.matcher(aText);
        return matcher.replaceAll(".");
    }

    /**
     * Replace all the eol characters in the text with a period.
     *
     * @param aText to be corrected.
     * @return a String with all the eol chars replaced with a period.
     */
    public static String replaceEolsWithPeriod(final String aText) {
        checkNull(aText);
        Matcher matcher = eolPattern.matcher(aText);
        return matcher.replaceAll(".");
    }

    /**
     * If the text consecutive periods, then this is replaced with a single period, which it not sent to the next pattern
     * for processing.
     *
     * @param aText the text sent to the method that passes it to the next in line.
     * @return the prepared text.
     */
    public static String removeConsecutivePeriods(final String aText) {
        checkNull(aText);
        Matcher matcher = multiplePeriodPattern.matcher(aText);
        return matcher.replaceAll(".");
    }

    /**
     * Count the number of instances where the character appears in the String.
     *
     * @param aText the source text.
     * @param ch the character to be searched for.
     * @return the count
     */
    public static int countChar(final String aText, final char ch) {
        int result = 0;
        checkNull(aText);
        for (int i = 0; i < aText.length(); i++) {
            if (aText.charAt(i) == ch) {
                result++;
            }
        }
        return result;
    }

    /**
     * Get the number of periods in the String.
     *
     * @param aText the text to be checked.
     * @return the number of periods.
     */
    public static int countPeriods(final String aText) {
        return countChar(aText, '.');
    }

    /**
     * Show rounded number
     *
     * @param value to be rounded.
     * @return the rounded number.
     */
    public static String approximateString(final int value) {
        boolean negative = false;
        if (value < 0) {
            negative = true;
        }
        // This is held as a long so that adding the half step in the branches below cannot
        // overflow an int.
        long newNumber = Math.abs(value);

        // Each band rounds half up to two significant figures, so 12,345,678 becomes 12,000,000
        // and 1,250,000 becomes 1,300,000.
        if (newNumber >= 10000000) {
            newNumber = 1000000 * ((500000 + newNumber) / 1000000);
        } else if (newNumber >= 1000000) {
            newNumber = 100000 * ((50000 + newNumber) / 100000);
        } else if (newNumber >= 100000) {
            newNumber = 10000 * ((5000 + newNumber) / 10000);
        } else if (newNumber >= 10000) {
            newNumber = 1000 * ((500 + newNumber) / 1000);
        } else if (newNumber >= 1000) {
            newNumber = 100 * ((50 + newNumber) / 100);
        } else if (newNumber >= 100) {
            // Values below 100 are left as they are. For example, 123 becomes 120 and 125 becomes
            // 130.
            newNumber = 10 * ((5 + newNumber) / 10);
        }
        // Grouping separators follow the default locale, and the sign is added separately because
        // the rounding works on the absolute value.
        String text = NumberFormat.getInstance().format(newNumber);
        return (negative ? "-" : "") + text;
    }
}// TextUtils
