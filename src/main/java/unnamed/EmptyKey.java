/*
 * Key with no fields: any two EmptyKey objects compare equal, not just INSTANCE, and all share the
 * hash 961 of a two-null array.
 */
package unnamed;

import java.util.Arrays;

public final class EmptyKey {
    public static final EmptyKey INSTANCE = new EmptyKey();

    public final boolean equals(Object other) {
        return this == other || (other instanceof EmptyKey && Equality.equal(null, null) && Equality.equal(null, null));
    }

    public final int hashCode() {
        Object[] values = new Object[]{null, null};
        return Arrays.hashCode(values);
    }
}
