/*
 * Models an array-formula record with id 545 and element type ARRAY; its size is the formula's
 * encoded size plus 6 bytes, and its field map names four getters indexed 0 to 3.
 */
package unnamed;

import java.util.Map;

public final class ArrayFormulaRecord extends RecordBase {
    public int notUsed;
    public int options;
    public FormulaExpression formula;

    @Override
    public final Map getFieldMap() {
        return MapBuilder.of("range", new FieldGetter(this, 0), "options", new FieldGetter(this, 1), "notUsed", new FieldGetter(this, 2), "formula", new FieldGetter(this, 3));
    }

    @Override
    public final Enum getType() {
        return ElementType.ARRAY;
    }

    @Override
    public final short getRecordId() {
        return (short) 545;
    }

    @Override
    public final int getSize() {
        return this.formula.getEncodedSize() + 6;
    }

    public ArrayFormulaRecord(Reader2 reader2) {
        super(reader2);
    }
}
