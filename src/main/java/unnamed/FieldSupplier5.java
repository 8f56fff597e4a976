/*
 * Adapts one of six fields of a ValueSet to a Supplier: the index fixed at construction picks
 * which field each get() call reads, and the field is read again from the shared source on every
 * call.
 */
package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier5
implements Supplier {
    public final int index;
    public final ValueSet source;

    public FieldSupplier5(ValueSet valueSet, int n) {
        this.index = n;
        this.source = valueSet;
    }

    @Override
    public final Object get() {
        // Indices 0 to 4 pick first to fifth. Any other index, including 5, larger values and
        // negatives, goes to default and returns sixth. Case 0 has no body and drops out of the
        // switch to the return of first below.
        switch (this.index) {
            default: {
                ValueSet valueSet = this.source;
                return valueSet.sixth;
            }
            case 4: {
                ValueSet valueSet = this.source;
                return valueSet.fifth;
            }
            case 3: {
                ValueSet valueSet = this.source;
                return valueSet.fourth;
            }
            case 2: {
                ValueSet valueSet = this.source;
                return valueSet.third;
            }
            case 1: {
                ValueSet valueSet = this.source;
                return valueSet.second;
            }
            case 0: 
        }
        ValueSet valueSet = this.source;
        return valueSet.first;
    }
}
