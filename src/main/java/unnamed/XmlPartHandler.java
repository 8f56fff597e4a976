package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * In mode 0 the target is a HashMap from relationship Id to Target. In any other mode it is an
 * ArrayList that gets a name and relationship id pair for each sheet element.
 */
public final class XmlPartHandler extends XmlDepthLimitHandler {

    public final int mode;
    public final Object target;

    public XmlPartHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        switch (this.mode) {
            case 0 -> {
                super.startElement(uri, localName, qName, attributes);
                // External targets are skipped, and a repeated Id replaces the earlier entry.
                if (localName.equals("Relationship") && !"External".equals(attributes.getValue("TargetMode"))) {
                    ((HashMap) this.target).put(attributes.getValue("Id"), attributes.getValue("Target"));
                }
            }
            default -> {
                super.startElement(uri, localName, qName, attributes);
                if (localName.equals("sheet")) {
                    String[] pair = new String[]{attributes.getValue("name"), attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id")};
                    ((ArrayList) this.target).add(pair);
                }
            }
        }
    }
}
