/*
 * Pairs a SparseArray of entries with an int index that starts at -1.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseSlots {
    public final SparseArray entries = new SparseArray();
    public int index = -1;
}
