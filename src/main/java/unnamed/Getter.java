package unnamed;

import java.util.function.Supplier;

/** A record property: kind 9 the chart formats list, kind 23 a count field's count. */
public final class Getter implements Supplier {
    public final int kind;
    public final Object owner;

    public Getter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 9:
                return ((ChartFormatsRecord) owner).formats;
            default:
                return ((CountField) owner).count;
        }
    }
}
