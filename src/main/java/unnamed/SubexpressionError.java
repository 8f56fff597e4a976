package unnamed;

import java.util.function.Supplier;

/** A token or record property: kind 9 an error reference's subexpression length, kind 20 the precision flag. */
public final class SubexpressionError implements Supplier {
    public final int kind;
    public final Object owner;

    public SubexpressionError(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 9:
                return ((ErrorReferenceNode) owner).refLength;
            default:
                // PRECISION stores 1 for full precision, 0 for "precision as displayed".
                return ((PrecisionRecord) owner).type != 0;
        }
    }
}
