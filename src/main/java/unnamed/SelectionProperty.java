package unnamed;

import java.util.function.Supplier;

/** A drawing selection's properties: 0 the record header, 1-3 the selection fields (3 the focused shape id), 4 the selected shape ids. */
public final class SelectionProperty implements Supplier {
    public final int kind;
    public final DrawingSelectionRecord owner;

    public SelectionProperty(DrawingSelectionRecord owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        DrawingSelectionRecord record = owner;
        switch (kind) {
            case 0:
                return record.fill;
            case 1:
                return record.top;
            case 2:
                return record.left;
            case 3:
                return record.right;
            default:
                return record.shapeIds;
        }
    }
}
