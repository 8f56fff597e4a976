package unnamed;

import android.util.SparseArray;

/** Small collection helpers. */
public final class SparseArrayChecks {
    private SparseArrayChecks() {
    }

    /** Whether the sparse array holds an entry for key. */
    public static boolean containsKey(SparseArray<?> array, int key) {
        return array.indexOfKey(key) >= 0;
    }
}
