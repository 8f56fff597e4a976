/*
 * Record with sid 237 whose data size is 20 fixed bytes plus 4 per shape id, so 3 ids give 32.
 * shapeIds must be set before sizing. Its properties expose five SelectionProperty views indexed 0
 * to 4.
 */
package unnamed;

import java.util.Map;

public final class DrawingSelectionRecord extends FieldBase
{
    public int top;
    public int left;
    public int right;
    public RecordHeader fill;
    public int[] shapeIds;
    
    @Override
    public final short getSid() {
        return 237;
    }
    
    public DrawingSelectionRecord(final int n) {
        super(n);
    }
    
    @Override
    public final int getDataSize() {
        return this.shapeIds.length * 4 + 20;
    }
    
    @Override
    public final Enum getRecordType() {
        return ElementType.DRAWING_SELECTION;
    }
    
    @Override
    public final Map getProperties() {
        return MapBuilder.of("", new SelectionProperty(this, 0), "", new SelectionProperty(this, 1), "", new SelectionProperty(this, 2), "spidFocus", new SelectionProperty(this, 3), "shapeIds", new SelectionProperty(this, 4));
    }
}
