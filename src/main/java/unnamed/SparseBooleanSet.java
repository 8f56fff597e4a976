/*
 * Wraps a SparseBooleanArray so that equality and hashing delegate to it; the array is held by
 * reference, so later changes to it change both results.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseBooleanSet {
    public final SparseBooleanArray values;

    public SparseBooleanSet(final SparseBooleanArray values) {
        this.values = values;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof SparseBooleanSet && this.values.equals(((SparseBooleanSet)o).values));
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }
}
