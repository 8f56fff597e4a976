package unnamed;

/**
 * Table marks of a paragraph. For a paragraph's props, inTable says it lies in a table; for its
 * row-end view (properties), hidden marks the end of an outer table row and inTable the end of a
 * nested one. tableDepth is the table nesting level (0 outside tables).
 */
public final class TextRunProperties {
    public boolean inTable;
    public boolean hidden;
    public int tableDepth;
}
