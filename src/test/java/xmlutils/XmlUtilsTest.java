/*
 * Checks the static XML helpers against an empty book root element in a new document. Typed
 * setters and getters round-trip, and setting text twice replaces the child instead of adding one.
 * Dates sit in a WNDate child, list and descendant helpers see the elements created, and a null
 * element or blank tag is refused. Parsed documents check that reads take the first direct child
 * with the tag.
 */
package xmlutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import annotation.UseCase;

public class XmlUtilsTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own empty document.
	 */
	private final Element root = newRoot();

	private static Element newRoot() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("book");
			doc.appendChild(root);
			return root;
		} catch (Exception e) {
			// The checked parser exception is wrapped because the field initialiser runs in the
			// implicit constructor, which declares none.
			throw new IllegalStateException(e);
		}
	}

	@UseCase("XML helpers")
	@Test
	public void valuesAreWrittenAndReadBack() {
		XmlUtils.setText(root, "title", "Notes");
		// The second setText replaces the first one's text, as the single title child checked
		// below confirms.
		XmlUtils.setText(root, "title", "Diary");
		XmlUtils.setBoolean(root, "draft", true);
		XmlUtils.setInt(root, "pages", 120);
		XmlUtils.setLong(root, "words", 1L << 40);
		XmlUtils.setColor(root, "cover", Color.ORANGE);
		assertEquals("Diary", XmlUtils.getText(root, "title"));
		assertEquals(1, XmlUtils.getChildren(root, "title").size());
		assertTrue(XmlUtils.getBooleanValue(root, "draft"));
		assertEquals(120, XmlUtils.getInt(root, "pages"));
		assertEquals(1L << 40, XmlUtils.getLong(root, "words"));
		assertEquals(Color.ORANGE, XmlUtils.getColor(root, "cover"));
	}

	@Test
	public void dateIsReadThroughTheWNDateElement() {
		XmlUtils.setDate(root, "2020-01-31 13:45:00", "written");
		Element written = XmlUtils.getFirstChild(root, "written");
		// The date string is read from the WNDate child of written. getDate parses it with the
		// plain date pattern, so formatting with that pattern gives the same string back.
		assertEquals("2020-01-31 13:45:00", XmlUtils.getDateString(written, "WNDate"));
		assertEquals("2020-01-31 13:45:00",
				new SimpleDateFormat(XmlUtils.getPlainDateFormatString()).format(XmlUtils.getDate(written, "WNDate")));
	}

	@Test
	public void listsRenameDescendentsAndInclude() {
		Element chapters = XmlUtils.createElementIfMissing(root, "chapters");
		XmlUtils.createElementIfMissing(chapters, "chapter");
		// createElement makes a chapter that is not attached until appended here, so chapters ends
		// up with two.
		chapters.appendChild(XmlUtils.createElement(root, "chapter"));
		List<Element> list = XmlUtils.getList(root, "chapters", "chapter");
		assertEquals(2, list.size());
		assertEquals(list, XmlUtils.getChildren(chapters, "chapter"));
		assertEquals("part", XmlUtils.rename(list.get(1), "part").getNodeName());
		// The three descendants are chapters, chapter and the renamed part; book itself is not
		// counted.
		assertEquals(3, XmlUtils.getAllDescendents(root).size());

		// With no include child, include reports true. Setting an include child to false turns it
		// off.
		assertTrue(XmlUtils.include(root));
		XmlUtils.setBoolean(root, "include", false);
		assertFalse(XmlUtils.include(root));
	}

	@Test
	public void nullElementAndBlankTagAreRefused() {
		assertThrows(IllegalArgumentException.class, () -> XmlUtils.setText(null, "title", "x"));
		// A tag made only of whitespace counts as blank.
		assertThrows(IllegalArgumentException.class, () -> XmlUtils.setText(root, " ", "x"));
	}

	private static Element parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
				.getDocumentElement();
	}

	@Test
	public void numbersAndTextComeFromTheFirstDirectChild() throws Exception {
		// The nested chapter/id comes first in document order, yet 42 is expected, so reads skip
		// grandchildren. Among repeated direct children the first wins, giving 12 and 42.
		Element book = parse("<book><chapter><id>7</id></chapter><id>42</id><id>43</id><pages>12</pages><pages>13</pages></book>");
		assertEquals("42", XmlUtils.getFirstElementText(book, "id"));
		assertEquals(12, XmlUtils.getInt(book, "pages"));
		assertEquals(42L, XmlUtils.getLong(book, "id"));
	}

	@Test
	public void singleLineTextTurnsLineBreaksIntoSpaces() throws Exception {
		// The line break inside the title becomes one space.
		assertEquals("A long title", XmlUtils.getSingleLineText(parse("<book><title>A long\ntitle</title></book>"), "title"));
	}
}
