package unnamed;

import java.util.function.Supplier;

/** The area chart record's properties: 0 the raw flags, 1 stacked, 2 shown as percentage, 3 shadow. */
public final class AreaPropertyAccessor implements Supplier {
    public final int kind;
    public final AreaSeriesOptions owner;

    public AreaPropertyAccessor(AreaSeriesOptions owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        AreaSeriesOptions options = owner;
        switch (kind) {
            case 0:
                return options.formatFlags;
            case 1:
                return AreaSeriesOptions.FLAG_STACKED.isSet(options.formatFlags);
            case 2:
                return AreaSeriesOptions.FLAG_PERCENTAGE.isSet(options.formatFlags);
            default:
                return AreaSeriesOptions.FLAG_SHADOW.isSet(options.formatFlags);
        }
    }
}
