package unnamed;

import java.util.ArrayList;

/**
 * One table row: its paragraphs split into cells at the cell marks (U+0007) of its own nesting
 * level. The last paragraph, the row-end mark, belongs to no cell.
 */
public final class TableRow extends TextRunList {
    public TableRowProperties properties;
    public int nestingLevel = 1;
    public TextRunList[] cells;

    public TableRow(int start, int end, TextRunList parent) {
        super(start, end, parent);
    }

    /** Splits the row into cells; called once its properties are set. */
    public void finish() {
        ArrayList<TextRunList> found = new ArrayList<>();
        int count = childCount();
        int cellStart = count > 0 ? childAt(0).start : start;
        for (int i = 0; i < count - 1; i++) {
            TextRun paragraph = childAt(i);
            boolean cellMark = paragraph.end > paragraph.start && text.charAt(paragraph.end - 1) == '\u0007';
            if (cellMark && Math.max(1, paragraph.props.tableDepth) == nestingLevel) {
                found.add(new TextRunList(cellStart, paragraph.end, this));
                cellStart = paragraph.end;
            }
        }
        if (found.isEmpty()) {
            int lastEnd = count > 1 ? childAt(count - 2).end : end;
            found.add(new TextRunList(cellStart, Math.max(cellStart, lastEnd), this));
        }
        cells = found.toArray(new TextRunList[0]);
    }

    /** Makes sure the cells are known. */
    public void ensure() {
        if (cells == null) {
            finish();
        }
    }
}
