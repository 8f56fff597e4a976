package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;

/**
 * Reads one xlsx worksheet part (sheetData/row/c) into result rows. Cells are placed by their
 * column reference ("C7" is the third column), so gaps stay empty; shared strings are looked up
 * in sharedStrings, booleans read as TRUE/FALSE, errors keep their code.
 */
public final class SheetContentHandler extends XmlDepthLimitHandler {
    public final ExtractionResult result;
    public final ArrayList sharedStrings;
    public final StringBuilder value = new StringBuilder();
    public ArrayList<String> row;
    public String cellType;
    public int column;
    public int nextColumn;
    public boolean inValue;
    public boolean stopped;

    public SheetContentHandler(ExtractionResult result, ArrayList sharedStrings) {
        this.result = result;
        this.sharedStrings = sharedStrings;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (stopped) {
            return;
        }
        switch (localName) {
            case "row":
                row = new ArrayList<>();
                nextColumn = 0;
                break;
            case "c":
                cellType = attributes.getValue("t");
                int ref = columnOf(attributes.getValue("r"));
                column = ref >= 0 ? ref : nextColumn;
                value.setLength(0);
                break;
            case "v":
            case "t":
                inValue = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (inValue && !stopped) {
            value.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (stopped) {
            return;
        }
        switch (localName) {
            case "v":
            case "t":
                inValue = false;
                break;
            case "c":
                if (row != null && column < ExtractionResult.MAX_COLUMNS) {
                    while (row.size() < column) {
                        row.add("");
                    }
                    row.add(cellText());
                } else if (column >= ExtractionResult.MAX_COLUMNS) {
                    result.limitReached = true;
                }
                nextColumn = column + 1;
                break;
            case "row":
                if (row != null) {
                    ArrayList<String> done = row;
                    row = null;
                    if (!result.addRow(done)) {
                        stopped = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    private String cellText() {
        String raw = value.toString();
        if ("s".equals(cellType)) {
            try {
                int index = Integer.parseInt(raw.trim());
                return index >= 0 && index < sharedStrings.size() ? String.valueOf(sharedStrings.get(index)) : "";
            } catch (NumberFormatException e) {
                return "";
            }
        }
        if ("b".equals(cellType)) {
            return "1".equals(raw.trim()) ? "TRUE" : "FALSE";
        }
        return raw;
    }

    /** "AB12" gives 27; a missing or malformed reference gives -1. */
    public static int columnOf(String reference) {
        if (reference == null) {
            return -1;
        }
        int column = 0;
        int i = 0;
        while (i < reference.length() && Character.isLetter(reference.charAt(i))) {
            column = column * 26 + (Character.toUpperCase(reference.charAt(i)) - 'A' + 1);
            if (column > 16384) {
                return -1;
            }
            i++;
        }
        return i == 0 ? -1 : column - 1;
    }
}
