package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;

/**
 * Collects the text of a Word (docx, word/document.xml) or ODF text (odt, content.xml) body.
 * Paragraphs become text blocks, table rows become rows of cell texts, tabs and breaks keep their
 * whitespace. Once the result refuses more, the rest of the document is ignored.
 */
public final class WordXmlHandler extends XmlDepthLimitHandler {
    public final ExtractionResult result;
    public final boolean odf;
    public final StringBuilder paragraph = new StringBuilder();
    public ArrayList<String> row;
    public StringBuilder cell;
    public int tableDepth;
    public boolean inText;
    public boolean stopped;

    public WordXmlHandler(ExtractionResult result, boolean odf) {
        this.result = result;
        this.odf = odf;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (stopped) {
            return;
        }
        if (odf) {
            switch (localName) {
                case "p":
                case "h":
                    inText = true;
                    break;
                case "s":
                    String count = attributes.getValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "c");
                    int spaces = 1;
                    try {
                        spaces = count == null ? 1 : Math.max(1, Math.min(1000, Integer.parseInt(count)));
                    } catch (NumberFormatException ignored) {
                    }
                    for (int i = 0; i < spaces; i++) {
                        target().append(' ');
                    }
                    break;
                case "tab":
                    target().append('\t');
                    break;
                case "line-break":
                    target().append('\n');
                    break;
                case "table":
                    tableDepth++;
                    break;
                case "table-row":
                    startRow();
                    break;
                case "table-cell":
                    startCell();
                    break;
                default:
                    break;
            }
        } else {
            switch (localName) {
                case "t":
                    inText = true;
                    break;
                case "tab":
                    // Tab stop definitions in paragraph properties carry attributes; run tabs do not.
                    if (attributes.getLength() == 0) {
                        target().append('\t');
                    }
                    break;
                case "br":
                case "cr":
                    target().append('\n');
                    break;
                case "tbl":
                    tableDepth++;
                    break;
                case "tr":
                    startRow();
                    break;
                case "tc":
                    startCell();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (!stopped && inText) {
            target().append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (stopped) {
            return;
        }
        boolean paragraphEnd = odf ? localName.equals("p") || localName.equals("h") : localName.equals("p");
        String tableTag = odf ? "table" : "tbl";
        String rowTag = odf ? "table-row" : "tr";
        String cellTag = odf ? "table-cell" : "tc";
        if (odf ? paragraphEnd : localName.equals("t")) {
            inText = false;
        }
        if (paragraphEnd) {
            if (cell != null) {
                // Paragraphs inside a cell are joined by newlines.
                cell.append('\n');
            } else {
                flushParagraph();
            }
        } else if (localName.equals(cellTag) && tableDepth <= 1 && row != null && cell != null) {
            row.add(cell.toString().trim());
            cell = null;
        } else if (localName.equals(rowTag) && tableDepth <= 1 && row != null) {
            ArrayList<String> done = row;
            row = null;
            if (!result.addRow(done)) {
                stopped = true;
            }
        } else if (localName.equals(tableTag)) {
            tableDepth = Math.max(0, tableDepth - 1);
        }
    }

    @Override
    public void endDocument() {
        if (!stopped) {
            flushParagraph();
        }
    }

    private void startRow() {
        // A nested table's rows are folded into the cell of the outer table.
        if (row == null) {
            flushParagraph();
            row = new ArrayList<>();
        }
    }

    private void startCell() {
        if (row != null && cell == null) {
            cell = new StringBuilder();
        }
    }

    private StringBuilder target() {
        return cell != null ? cell : paragraph;
    }

    private void flushParagraph() {
        String text = paragraph.toString();
        paragraph.setLength(0);
        if (!text.trim().isEmpty() && !result.addText(text)) {
            stopped = true;
        }
    }
}
