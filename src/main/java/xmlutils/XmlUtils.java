package xmlutils;

import java.awt.Color;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import message.Messages;

import org.apache.commons.jxpath.JXPathContext;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility methods for common XML handling operations.
 */
public final class XmlUtils {
    /**
     * Child tag names of the date sub-element, read by getDate and getDateString and written by
     * setDate and getDateElement.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    private static final String SECOND = "second";

    /**
     * Private constructor to prevent instantiation.
     */
    private XmlUtils() {
        // empty
    }

    /**
     * Make sure the element is not null.
     *
     * @param element
     */
    private static void checkElement(final Element element) {
        if (element == null) {
            throw new IllegalArgumentException("Invalid element");
        }
    }

    /**
     * Make sure the tag name is not null or empty.
     *
     * @param tagName
     */
    private static void checkTagName(final String tagName) {
        if (tagName == null || tagName.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid tag name");
        }
    }

    /**
     * Return the value of the 'include' child of this element, or true if
     * that child is missing.
     *
     * @param element
     * @return flag whether this element is included
     */
    public static boolean include(final Element element) {
        if (getFirstChild(element, "include") != null) {
            return getBooleanValue(element, "include");
        }
        return true;
    }

    /**
     * Set the text value of a named (tagName) child element. If child is
     * missing, it will be added.
     *
     * @param element
     * @param tagName
     * @param text
     */
    public static void setText(final Element element, final String tagName, final String text) {
        checkElement(element);
        checkTagName(tagName);

        final List<Element> children = getChildren(element, tagName);
        if (children.isEmpty()) {
            final Element child = createElement(element, tagName);
            child.setTextContent(text);
            element.appendChild(child);
        } else {
            children.get(0).setTextContent(text);
        }
    }

    /**
     * Set the boolean value of a named (tagName) child element. If child is
     * missing, it will be added.
     *
     * @param element
     * @param tagName
     * @param value
     */
    public static void setBoolean(final Element element, final String tagName, final Boolean value) {
        checkElement(element);
        checkTagName(tagName);

        final List<Element> children = getChildren(element, tagName);
        if (children.isEmpty()) {
            final Element child = createElement(element, tagName);
            child.setTextContent(value.toString());
            element.appendChild(child);
        } else {
            children.get(0).setTextContent(value.toString());
        }
    }

    /**
     * Create an element with this tagname in the document of this element.
     * The new element is not appended.
     *
     * @param element
     * @param tagName
     * @return the new element
     */
    public static Element createElement(final Element element, final String tagName) throws DOMException {
        checkTagName(tagName);
        checkElement(element);
        return element.getOwnerDocument().createElement(tagName);
    }

    /**
     * Get this named (tagName) child element. If it is missing, then it will be
     * added and then returned.
     *
     * @param parent
     * @param tagName
     * @return the child element
     */
    public static Element createElementIfMissing(final Element parent, final String tagName) throws DOMException {
        checkTagName(tagName);
        checkElement(parent);

        Element child = getFirstChild(parent, tagName);
        if (child == null) {
            child = parent.getOwnerDocument().createElement(tagName);
            parent.appendChild(child);
        }
        return child;
    }

    /**
     * Return the boolean value of this child element.
     *
     * @param tagName      the child element to get the value from
     * @param defaultValue the value if none is found
     * @return the boolean value
     */
    public static Boolean getBooleanValue(final Element element, final String tagName, final boolean defaultValue) {
        Boolean result = getBooleanValue(element, tagName);
        if (result == null) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Return the boolean value of this child element.
     *
     * @param tagName the child element to get the value from
     * @return the boolean value, or null if none is found
     */
    public static Boolean getBooleanValue(final Element element, final String tagName) {
        checkElement(element);
        checkTagName(tagName);

        Boolean result = null;
        NodeList nodes = null;
        try {
            // getElementsByTagName searches all descendants in document order, so a nested element
            // with the same tag name can be found before a direct child further along.
            nodes = element.getElementsByTagName(tagName);
        } catch (NullPointerException npe) {
            Messages.showError("Cannot get text", "Cannot get text from tag '" + tagName + "' " + npe);
        }
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                final Node node = nodes.item(i);
                final String nodeText = node.getTextContent();
                // Only a node whose trimmed text is exactly "\r" is skipped; an empty node is
                // accepted, so Boolean.parseBoolean turns it into false and the search stops
                // there.
                if (!nodeText.trim().equals("\r")) {
                    // Anything other than "true" in any letter case parses to false, so a
                    // misspelled value reads as false rather than null.
                    result = Boolean.parseBoolean(nodeText);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Return the text of this descendant element.
     *
     * @param tagName the child element to get text from
     * @return the text value
     */
    public static String getText(final Element element, final String tagName) {
        checkElement(element);
        checkTagName(tagName);

        String text = "";
        NodeList nodes = null;
        try {
            nodes = element.getElementsByTagName(tagName);
        } catch (NullPointerException npe) {
            Messages.showError("Cannot get text", "Cannot get text from tag '" + tagName + "' " + npe);
        }
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                final Node node = nodes.item(i);
                final String nodeText = node.getTextContent();
                // A node whose trimmed text is exactly "\r" is skipped, so the first other match
                // wins even when its text is empty or blank.
                if (!nodeText.trim().equals("\r")) {
                    text = nodeText;
                    break;
                }
            }
        }
        return text;
    }

    /**
     * Return the text of the direct child with this tag name; if there are
     * several, the first one wins.
     *
     * @param tagName the child element to get text from
     * @return the text value
     */
    public static String getFirstElementText(final Element element, final String tagName) {
        checkElement(element);
        checkTagName(tagName);

        String text = "";
        NodeList nodes = null;
        try {
            nodes = element.getChildNodes();
        } catch (NullPointerException npe) {
            Messages.showError("Cannot get text", "Cannot get text from tag '" + tagName + "' " + npe);
        }
        if (nodes != null) {
            // The loop stops at the first direct child of this tag name.
            for (int i = 0; i < nodes.getLength(); i++) {
                final Node node = nodes.item(i);
                // Matches any child node by name, not only elements; an element child whose name
                // equals tagName is the only kind that can match a real tag name here.
                if (node.getNodeName().equals(tagName)) {
                    text = node.getTextContent();
                    break;
                }
            }
        }
        return text;
    }

    /**
     * Return the text of this descendant element.
     *
     * @param tagName      the child element to get text from
     * @param defaultValue the value if no text is found
     * @return the text value
     */
    public static String getText(final Element element, final String tagName, final String defaultValue) {
        checkElement(element);
        checkTagName(tagName);

        String result = getText(element, tagName);
        // Blank text counts as missing, so whitespace-only content also yields defaultValue.
        if (result.trim().length() == 0) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Return a list of all first generation child Elements with this tagname
     * under this parent element.
     *
     * @param parent
     * @param tag
     * @return the list, which could be empty
     */
    public static List<Element> getChildren(final Element parent, final String tag) {
        checkElement(parent);
        checkTagName(tag);
        // Unreachable after checkTagName, which already rejects null and blank names with its own
        // message.
        if (tag == null || tag.trim().isEmpty()) {
            throw new IllegalArgumentException("Not a valid tag");
        }

        // anticipate two results for chapters, events and references
        List<Element> result;
        // Only the initial list capacity depends on the parent's name; the matching result is the
        // same for every parent.
        if (parent.getNodeName().equals("chapter")
            || parent.getNodeName().equals("event")
            || parent.getNodeName().equals("reference")) {
            result = new ArrayList<>(2);
        } else {
            result = new ArrayList<>(1);
        }

        final NodeList nodes = parent.getChildNodes();
        if ((nodes != null) && (nodes.getLength() > 0)) {
            for (int i = 0; i < nodes.getLength(); i++) {
                final Node node = nodes.item(i);
                if (node instanceof Element) {
                    final Element element = (Element) node;
                    if (element.getNodeName().equals(tag)) {
                        result.add(element);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Return the textContent of the first instance of this named child of this
     * element. If no such child is present, return "".
     *
     * @param element
     * @param name
     * @return the textContent of the first child
     */
    public static String getChildText(final Element element, final String name) {
        checkElement(element);
        checkTagName(name);

        String text = "";
        final NodeList nodes = element.getChildNodes();
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                final Node node = nodes.item(i);
                if (node != null) {
                    // Compares against every child node, so text and comment nodes are passed over
                    // only because their node names start with '#'.
                    if (name.equals(node.getNodeName())) {
                        text = node.getTextContent();
                        break;
                    }
                }
            }
        }
        return text;
    }

    /**
     * Get a single line value from this child element type.
     *
     * @param element
     * @param name
     * @return string
     */
    public static String getSingleLineText(final Element element, final String name) {
        checkElement(element);
        checkTagName(name);

        String text = getChildText(element, name);
        // Each line break becomes one space, so "a\nb" and "a\r\nb" become "a b".
        text = text.replaceAll("\r", "");
        text = text.replaceAll("\n", " ");

        return text.trim();
    }

    /**
     * Create a String representation of a date element at this tagname. If it is
     * missing, return "".
     *
     * @param element
     * @param tagName
     * @return the date
     */
    public static String getDateString(final Element element, final String tagName) throws NumberFormatException {
        checkTagName(tagName);
        checkElement(element);

        String dateString = "";
        final Element child = getFirstChild(element, tagName);
        if (child != null) {
            // The format is read from the element passed in, with a descendant search, not from
            // the date child; an empty result falls back to the default pattern.
            String format = getText(element, "format");
            if (format.isEmpty()) {
                // In this pattern "ddd" prints the day of month padded to three digits, for
                // example "007".
                format = "E, ddd-MMM-yyyy HH:mm:ss";
            }
            // Each field is read as a direct child of the named child; a missing field reads as 0.
            final int year = getInt(child, YEAR);
            final int month = getInt(child, MONTH);
            final int day = getInt(child, DAY);
            final int hour = getInt(child, HOUR);
            final int minute = getInt(child, MINUTE);
            final int second = getInt(child, SECOND);
            final DateFormat df = new SimpleDateFormat(format);
            // GregorianCalendar takes a zero-based month, matching what setDate writes: 0 is
            // January, so month 11 with day 25 gives 25 December.
            df.setCalendar(new GregorianCalendar(year, month, day, hour, minute, second));
            // A day or hour outside its range rolls into the next field under the lenient default
            // calendar, for example day 32 of month 0 formats as 1 February.
            dateString = df.format(df.getCalendar().getTime());
        }
        return dateString;
    }

    /**
     * Create a String representation of a date element at this tagname. If it is
     * missing, return "".
     *
     * @param element
     * @param tagName
     * @param aFormat the date format, or null or empty for the default
     * @return the date
     */
    public static String getDateString(final Element element, final String tagName, final String aFormat) throws NumberFormatException {
        checkTagName(tagName);
        checkElement(element);

        String dateString = "";
        String format = aFormat;
        final Element child = getFirstChild(element, tagName);
        if (child != null) {
            if (format == null || format.isEmpty()) {
                format = "E, ddd-MMM-yyyy HH:mm:ss";
            }
            final int year = getInt(child, YEAR);
            final int month = getInt(child, MONTH);
            final int day = getInt(child, DAY);
            final int hour = getInt(child, HOUR);
            final int minute = getInt(child, MINUTE);
            final int second = getInt(child, SECOND);
            final DateFormat df = new SimpleDateFormat(format);
            df.setCalendar(new GregorianCalendar(year, month, day, hour, minute, second));
            dateString = df.format(df.getCalendar().getTime());
        }
        return dateString;
    }

    /**
     * Get the integer value from this child element type.
     *
     * @param element
     * @param tagName
     * @return the value as an integer
     */
    public static int getInt(final Element element, final String tagName) {
        checkTagName(tagName);
        checkElement(element);

        Integer value = Integer.valueOf(0);
        try {
            String text = getFirstElementText(element, tagName);
            if (text != null && text.length() > 0) {
                // Integer.valueOf does not trim, so text such as " 5" or "5\n" fails to parse and
                // yields 0 after the error is shown.
                value = Integer.valueOf(text);
            }
        } catch (NumberFormatException ex) {
            Messages.showError("Cannot get integer value from '" + getText(element, tagName) + "' " + ex);
        }

        // value starts at 0 and Integer.valueOf never returns null, so this yields 0 only on
        // missing or unparseable text.
        return value == null ? 0 : value.intValue();
    }

    /**
     * Get the integer value from this child element type, providing a default if the child element
     * is missing.
     *
     * @param element
     * @param tagName
     * @param defaultValue
     * @return the value as an integer
     */
    public static int getInt(final Element element, final String tagName, final int defaultValue) {
        checkTagName(tagName);
        checkElement(element);

        int result = defaultValue;
        final Element child = getFirstChild(element, tagName);
        if (child != null) {
            // The child is passed as present but getInt reads it by name again; a child with empty
            // text still yields 0, not defaultValue.
            result = getInt(element, tagName);
        }
        return result;
    }

    /**
     * Get the long value from this child element type.
     *
     * @param element
     * @param tagName
     * @return the value as a long
     */
    public static long getLong(final Element element, final String tagName) {
        checkTagName(tagName);
        checkElement(element);

        Long value = Long.valueOf(0);
        try {
            // As in getInt, only a direct child of this name supplies the value.
            final String text = getFirstElementText(element, tagName);
            if (text.length() > 0) {
                value = Long.valueOf(text);
            }
        } catch (NumberFormatException ex) {
            Messages.showError("Cannot get long value from '" + getText(element, tagName) + "' " + ex);
        }

        return value == null ? 0 : value.longValue();
    }

    /**
     * Set this integer value as the text of a child element of this node.
     *
     * @param element
     * @param tagName
     * @param value
     */
    public static void setInt(final Element element, final String tagName, final int value) {
        checkTagName(tagName);
        checkElement(element);
        setText(element, tagName, Integer.toString(value));
    }

    /**
     * Set this long value as the text of a child element of this node.
     *
     * @param element
     * @param tagName
     * @param value
     */
    public static void setLong(final Element element, final String tagName, final long value) {
        checkTagName(tagName);
        checkElement(element);
        setText(element, tagName, Long.toString(value));
    }

    /**
     * Return the first child element of this type.
     *
     * @param element
     * @param tagName
     * @return the first child of this type or null, if not present
     */
    public static Element getFirstChild(final Element element, final String tagName) {
        checkTagName(tagName);
        checkElement(element);

        Element firstChild = null;
        final NodeList nodes = element.getChildNodes();
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                final Node node = nodes.item(i);
                // Assumes any child node with this name is an Element; the cast succeeds because
                // only element nodes carry a plain tag name.
                if (node.getNodeName().equals(tagName)) {
                    firstChild = (Element) nodes.item(i);
                    break;
                }
            }
        }
        return firstChild;
    }

    /**
     * Return the String representing the default plain date format supported.
     *
     * @return the date format string
     */
    public static String getPlainDateFormatString() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    /**
     * Initialize a date for the child element of this name based on a String argument.
     *
     * @param element
     * @param dateString
     * @param tagName
     */
    public static void setDate(final Element element, final String dateString, final String tagName) {
        setDate(element, dateString, getPlainDateFormatString(), tagName);
    }

    /**
     * Initialize a date for the child element of this name based on a String argument.
     * Unparseable strings are ignored.
     *
     * @param element
     * @param dateString
     * @param format
     * @param tagName
     */
    public static void setDate(final Element element, final String dateString, final String format, final String tagName) {
        checkTagName(tagName);
        checkElement(element);
        final DateFormat formatter = new SimpleDateFormat(format);
        try {
            // With the default pattern only a string like "2020-01-31 13:45:00" parses; a parse
            // failure is swallowed and leaves the element unchanged.
            final Date date = formatter.parse(dateString);
            // The same format string is stored beside the date, so readers can reformat it the way
            // it was written.
            setDate(element, date, format, tagName);
        } catch (ParseException pe) {
        }
    }

    /**
     * Initialize a date for this child element based on a Date argument.
     *
     * @param element
     * @param date
     * @param tagName
     */
    public static void setDate(final Element element, final Date date, final String tagName) {
        checkTagName(tagName);
        checkElement(element);
        // An empty format is stored; getDateString with no explicit format then falls back to its
        // default pattern.
        setDate(element, date, "", tagName);
    }

    /**
     * Initialize a date for this child element based on a Date argument.
     *
     * @param element
     * @param date
     * @param format
     * @param tagName
     */
    public static void setDate(final Element element, final Date date, final String format, final String tagName) {
        checkTagName(tagName);
        checkElement(element);
        if (date == null) {
            throw new IllegalArgumentException("Invalid date");
        }

        Element child = getFirstChild(element, tagName);
        if (child == null) {
            child = createElement(element, tagName);
            element.appendChild(child);
        }

        // Date fields live under a WNDate child of the named element, so getDate and getDateString
        // must be given that WNDate element, not the named element, to find year and month.
        Element wnDate = getFirstChild(child, "WNDate");
        if (wnDate == null) {
            wnDate = createElement(child, "WNDate");
            child.appendChild(wnDate);
        }

        final Calendar cal = new GregorianCalendar();
        cal.setTime(date);

        // Calendar months are zero-based, so January is written as 0; every reader here passes the
        // value straight back to a calendar.
        setText(wnDate, MONTH, Integer.toString(cal.get(Calendar.MONTH)));
        setText(wnDate, DAY, Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
        setText(wnDate, HOUR, Integer.toString(cal.get(Calendar.HOUR_OF_DAY)));
        setText(wnDate, MINUTE, Integer.toString(cal.get(Calendar.MINUTE)));
        setText(wnDate, SECOND, Integer.toString(cal.get(Calendar.SECOND)));

        int year = cal.get(Calendar.YEAR);
        String era;
        // GregorianCalendar.YEAR is never negative, since BC years are held in the ERA field, so
        // this branch does not run and era is always AD here.
        if (year < 0) {
            year *= -1;
            era = "BC";
        } else {
            era = "AD";
        }

        setText(wnDate, "era", era);
        setText(wnDate, YEAR, Integer.toString(year));
        setText(wnDate, "format", format);
    }

    /**
     * Rename an Element.
     *
     * @param oldElement
     * @param newName
     */
    public static Element rename(final Element oldElement, final String newName) throws DOMException {
        // Throws NullPointerException on a null element, as no check is made first.
        final Document doc = oldElement.getOwnerDocument();
        // An empty namespace URI renames the node without a namespace; the returned node may be a
        // new one, so callers must use the result instead of the argument.
        return (Element) doc.renameNode(oldElement, "", newName);
    }

    /**
     * Get a Color from an element.
     *
     * @param parent
     * @param name
     * @return the color returned
     */
    public static Color getColor(final Element parent, final String name) {
        checkElement(parent);

        Color color = null;
        final Element child = getFirstChild(parent, name);
        if (child != null) {
            // Missing colour parts read as 0; a part outside 0..255 makes the Color constructor
            // throw IllegalArgumentException.
            color = new Color(getInt(child, "red"), getInt(child, "green"), getInt(child, "blue"));
        }
        return color;
    }

    /**
     * Create a new Color element and return it.
     *
     * @param parent
     * @param name
     * @param color
     * @return the new element
     */
    public static Element createColorElement(final Element parent, final String name, final Color color) {
        checkElement(parent);

        final Element colorElement = createElement(parent, name);

        setInt(colorElement, "red", color.getRed());
        setInt(colorElement, "green", color.getGreen());
        setInt(colorElement, "blue", color.getBlue());

        // The element is always appended, even when a child of this name already exists, so
        // repeated calls create duplicates; setColor reuses the existing child instead.
        parent.appendChild(colorElement);
        return colorElement;
    }

    /**
     * Initialize a color for this child element based on a Color argument.
     *
     * @param element
     * @param tagName
     * @param color
     */
    public static void setColor(final Element element, final String tagName, final Color color) {
        checkTagName(tagName);
        checkElement(element);
        if (color == null) {
            throw new IllegalArgumentException("Invalid color");
        }

        Element child = getFirstChild(element, tagName);
        if (child == null) {
            child = createElement(element, tagName);
            element.appendChild(child);
        }
        // Always true after the block above.
        if (child != null) {
            setInt(child, "red", color.getRed());
            setInt(child, "green", color.getGreen());
            setInt(child, "blue", color.getBlue());
        }
    }

    /**
     * Get a Date from an element.
     *
     * @param parent
     * @param name
     * @return the date, or null if the child is missing
     */
    public static Date getDate(final Element parent, final String name) {
        checkElement(parent);

        Date date = null;
        final Element child = getFirstChild(parent, name);
        if (child != null) {
            final GregorianCalendar cal = new GregorianCalendar();
            // Starts from the current time, so milliseconds are kept from now and the result is
            // not exact to the second.
            cal.set(Calendar.YEAR, getInt(child, YEAR));
            // Set in order with the lenient calendar; out-of-range values roll over when getTime
            // computes the date.
            cal.set(Calendar.MONTH, getInt(child, MONTH));
            cal.set(Calendar.DATE, getInt(child, DAY));
            cal.set(Calendar.HOUR_OF_DAY, getInt(child, HOUR));
            cal.set(Calendar.MINUTE, getInt(child, MINUTE));
            cal.set(Calendar.SECOND, getInt(child, SECOND));

            date = cal.getTime();
        }
        return date;
    }

    /**
     * Create a new child for the current date.
     *
     * @param parent
     * @param name
     * @param format
     * @return the element
     */
    public static Element getDateElement(final Element parent, final String name, final String format) {
        // Uses the time at the call, so two calls a second apart give different values.
        return getDateElement(parent, new Date(), name, format);
    }

    /**
     * Create a new child for this date.
     *
     * @param element
     * @param date
     * @param tagName
     * @param format
     * @return the element
     */
    public static Element getDateElement(final Element element, final Date date, final String tagName, final String format) {
        checkElement(element);
        checkTagName(tagName);

        final Element dateElement = createElement(element, tagName);
        final Element wnDate = createElement(dateElement, "WNDate");
        dateElement.appendChild(wnDate);

        final Calendar cal = new GregorianCalendar();
        // Throws NullPointerException on a null date, unlike setDate which rejects null with
        // IllegalArgumentException.
        cal.setTime(date);
        setText(wnDate, "format", format);
        setText(wnDate, YEAR, Integer.toString(cal.get(Calendar.YEAR)));
        setText(wnDate, MONTH, Integer.toString(cal.get(Calendar.MONTH)));
        setText(wnDate, DAY, Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
        setText(wnDate, HOUR, Integer.toString(cal.get(Calendar.HOUR_OF_DAY)));
        setText(wnDate, MINUTE, Integer.toString(cal.get(Calendar.MINUTE)));
        setText(wnDate, SECOND, Integer.toString(cal.get(Calendar.SECOND)));
        // The era is hard-coded rather than taken from the calendar, matching setDate for all
        // years it can produce.
        setText(wnDate, "era", "AD");

        element.appendChild(dateElement);
        return dateElement;
    }

    /**
     * Return a descendant element of this parent of
     * this specific name and at this index.
     *
     * @param element
     * @param tagName
     * @param index
     * @return the element at the index, or null if there is none
     */
    public static Element getChild(final Element element, final String tagName, final int index) {
        checkElement(element);
        checkTagName(tagName);
        // The index counts matches in document order across all descendants; a negative index is
        // passed to item, which returns null under the DOM contract.
        final NodeList nodes = element.getElementsByTagName(tagName);
        Element child = null;
        if (index < nodes.getLength()) {
            child = (Element) nodes.item(index);
        }
        return child;
    }

    /**
     * Return a list of Elements using the parentTag as a parent, but with a child tag.
     *
     * @param element
     * @param parentTag
     * @param childTag
     * @return the list
     */
    public static List<Element> getList(final Element element, final String parentTag, final String childTag) {
        final List<Element> list = new ArrayList<>();
        checkElement(element);
        checkTagName(parentTag);
        checkTagName(childTag);

        final Element child = getFirstChild(element, parentTag);

        if (child != null) {
            final NodeList nodes = child.getChildNodes();
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    final Node node = nodes.item(i);
                    final String name = node.getNodeName();
                    if (name.equals(childTag)) {
                        // As in getFirstChild, only element nodes can carry a name equal to a
                        // valid tag, so the cast holds.
                        list.add((Element) node);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Return a list of children of this type for a
     * parent element.
     *
     * @param element
     * @param childTag
     * @return the list
     */
    public static List<Element> getList(final Element element, final String childTag) {
        checkElement(element);
        checkTagName(childTag);
        final List<Element> list = new ArrayList<>();

        final NodeList nodes = element.getChildNodes();
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                final Node node = nodes.item(i);
                final String name = node.getNodeName();
                if (name.equals(childTag)) {
                    list.add((Element) node);
                }
            }
        }
        return list;
    }

    /**
     * Return whether this is the last node of its parent.
     *
     * @param element
     * @return whether this is the last element
     */
    public static boolean isLastElement(final Element element) {
        checkElement(element);
        // Any following node counts, so trailing whitespace text after the element makes this
        // false.
        return element.getNextSibling() == null;
    }

    /**
     * Return a List of all elements found by "//*" from this root node.
     *
     * @param root
     * @return the list of elements
     */
    public static List<Element> getAllDescendents(final Element root) {
        checkElement(root);
        return getAllDescendents(root, "*");
    }

    /**
     * Get all elements matching this tag using the XPath engine.
     *
     * @param root
     * @param tag
     * @return the list of elements
     */
    public static List<Element> getAllDescendents(final Element root, final String tag) {
        checkElement(root);
        JXPathContext context = JXPathContext.newContext(root);
        // The tag is inserted into the XPath expression as given; "*" selects every descendant
        // element. The unchecked result assumes JXPath returns DOM elements for such a query.
        List<Element> result = context.selectNodes("//" + tag);
        return result;
    }
}
