/*
 * SAX handler that gathers the text of each si element into the caller's list, keeping only
 * characters inside t elements, so several t runs in one si join into one string. The superclass
 * handlers run first on start and last on end, and collection is capped both in characters and in
 * entries.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SharedStringsHandler extends XmlDepthLimitHandler {
   
    public final ArrayList sharedStrings;
    public final StringBuilder textBuffer = new StringBuilder();
    public boolean inText;
    /**
     * Running character count for the whole document; unlike textBuffer it is never reset between
     * si elements.
     */
    public int textLength;

    public SharedStringsHandler(ArrayList sharedStrings) {
        super();
        this.sharedStrings = sharedStrings;
    }

    @Override
    public final void characters(char[] c, int start, int length) {
        if (this.inText) {
            this.textBuffer.append(c, start, length);
            // Caps the total amount of text collected over the whole document
            if ((this.textLength += length) > 4194304) {
                throw new TextLimitException();
            }
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equals("t")) {
            this.inText = false;
        }
        if (localName.equals("si")) {
            ArrayList sharedStrings = this.sharedStrings;
            // Checked before adding, so the list can reach 20001 entries: at size 20000 one more
            // is added, and the next si throws.
            if (sharedStrings.size() > 20000) {
                throw new ParseException();
            }
            sharedStrings.add(textBuffer.toString());
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        super.startElement(uri, localName, qName, atts);
        if (localName.equals("si")) {
            // Clearing here means text from a previous si never leaks into the next entry.
            this.textBuffer.setLength(0);
        }
        if (localName.equals("t")) {
            this.inText = true;
        }
    }
}
