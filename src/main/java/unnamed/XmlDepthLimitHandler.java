/*
 * Tracks nesting depth and total element count across SAX start and end events. Every event also
 * calls TextExtractor.checkInterrupted.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** Aborts parsing of XML that is nested too deeply or has too many elements. */
public abstract class XmlDepthLimitHandler
        extends DefaultHandler {
    public int elementDepth;
    public int elementCount;

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        elementDepth -= 1;
        TextExtractor.checkInterrupted();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        TextExtractor.checkInterrupted();
        elementDepth += 1;
        // Depth is raised before the test, so the 129th nested level throws. Because of
        // short-circuiting, the count is only incremented when the depth test passes, and the
        // 200001st element throws.
        if (elementDepth > 128 || ++elementCount > 200000) {
            throw new SAXException("XML preview limit");
        }
    }
}
