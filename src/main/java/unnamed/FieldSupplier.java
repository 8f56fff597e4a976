/*
 * Returns a field of its record on each get, reading it at call time. The kind set by the
 * constructor decides which switch runs, and the reference for the other kind stays null.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * Reads one value of a record by index, for dumps. Two merged roles, chosen by kind: 0 reads a
 * FieldSource, 1 reads a Chart record.
 */
public final class FieldSupplier implements Supplier {
    public final int kind;
    public final int index;
    public final FieldSource source;
    public final Chart chart;

    public FieldSupplier(FieldSource source, int index) {
        this.kind = 0;
        this.index = index;
        this.source = source;
        this.chart = null;
    }

    public FieldSupplier(final Chart chart, final int index) {
        this.kind = 1;
        this.index = index;
        this.source = null;
        this.chart = chart;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
                // For a Chart, index 2 returns the raw options object, while index 3 returns what
                // Chart.optionsField extracts from it, so two indexes view the same field.
                switch (index) {
                    case 0:
                        return chart.first;
                    case 1:
                        return chart.second;
                    case 2:
                        return chart.options;
                    case 3:
                        return Chart.optionsField.extract(chart.options);
                    case 4:
                        return chart.third;
                    default:
                        // Index 5 and any other unmatched index return the fourth field.
                        return chart.fourth;
                }
            default:
                // Kind 0 leaves the first switch here and falls through to the FieldSource lookup
                // below.
                break;
        }
        switch(this.index) {
            case 0: {
                return this.source.first;
            }
            case 1: {
                return this.source.second;
            }
            case 2: {
                return this.source.third;
            }
            case 3: {
                return this.source.fourth;
            }
            case 4: {
                return this.source.fifth;
            }
            default: {
                // Index 5, and any index that is higher or negative, reads the sixth field.
                return this.source.sixth;
            }
        }
    }
}
