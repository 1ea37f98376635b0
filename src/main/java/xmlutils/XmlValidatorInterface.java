/*
 * Declares validation of XML text or a DOM element against a named schema, returning a list of
 * strings.
 */
package xmlutils;

import java.util.List;

import org.w3c.dom.Element;

public interface XmlValidatorInterface {
    List<String> validate(String xmlDocument, String schemaName);

    List<String> validate(Element element, String schemaName);
}
