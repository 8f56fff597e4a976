package unnamed;

import java.util.function.Supplier;

/**
 * Record properties by index. For an Escher record: 0 record id, 1 version, 2 instance,
 * 3 options, 4 record size. For an array formula: 0 range, 1 options, 2 unused word, 3 formula.
 */
public final class FieldGetter implements Supplier {
    public final Object owner;
    public final int kind;

    public FieldGetter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (owner instanceof EscherRecord) {
            EscherRecord record = (EscherRecord) owner;
            switch (kind) {
                case 0:
                    return record.getRecordType();
                case 1:
                    return record.getVersion();
                case 2:
                    return record.getInstance();
                case 3:
                    return record.getOptions();
                default:
                    return record.getRecordSize();
            }
        }
        ArrayFormulaRecord record = (ArrayFormulaRecord) owner;
        switch (kind) {
            case 0:
                return record.range;
            case 1:
                return record.options;
            case 2:
                return record.notUsed;
            default:
                return record.formula;
        }
    }
}
