package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A range of a Word document's main text, from character start to end. text is the whole
 * document text; the range's children are the paragraphs lying inside it.
 */
public class TextRunList {
    public final int start;
    public final int end;
    public final String text;
    public final TextRunList parent;
    public List<TextRun> paragraphs;
    private List<TextRun> children;

    public TextRunList(int start, int end, TextRunList parent) {
        this.start = start;
        this.end = end;
        this.parent = parent;
        this.text = parent.text;
        this.paragraphs = parent.paragraphs;
    }

    /** The document range itself, over all its paragraphs. */
    protected TextRunList(int start, int end, String text, List<TextRun> paragraphs) {
        this.start = start;
        this.end = end;
        this.parent = null;
        this.text = text;
        this.paragraphs = paragraphs;
    }

    private List<TextRun> children() {
        if (children == null) {
            children = new ArrayList<>();
            for (TextRun paragraph : paragraphs) {
                if (paragraph.start >= start && paragraph.end <= end) {
                    children.add(paragraph);
                }
            }
        }
        return children;
    }

    public int childCount() {
        return children().size();
    }

    public TextRun childAt(int index) {
        return children().get(index);
    }

    /** Same as childCount: the number of paragraphs. */
    public int size() {
        return childCount();
    }

    public TextRun get(int index) {
        return childAt(index);
    }

    /**
     * The table the paragraph belongs to: the run of neighbouring paragraphs that are in a table
     * at least as deep as this one.
     */
    public TableNodeBuilder tableOf(TextRun paragraph) {
        List<TextRun> list = children();
        int index = list.indexOf(paragraph);
        if (index < 0 || !paragraph.props.inTable) {
            throw new IllegalArgumentException("This paragraph is not in a table");
        }
        int level = Math.max(1, paragraph.props.tableDepth);
        int first = index;
        while (first > 0 && list.get(first - 1).props.inTable && list.get(first - 1).props.tableDepth >= level) {
            first--;
        }
        int last = index;
        while (last + 1 < list.size() && list.get(last + 1).props.inTable && list.get(last + 1).props.tableDepth >= level) {
            last++;
        }
        TableNodeBuilder table = new TableNodeBuilder(list.get(first).start, list.get(last).end, this);
        table.nestingLevel = level;
        return table;
    }
}
