/*
 * Keeps at most one BatchEntry per first key and merges the kept entries into a single BatchEntry.
 * Entries enter an insertion-ordered map through addIfAbsent. concatenate then joins each of the
 * four arrays across the entries in that order, so the nth part of indices, offsets, flags and
 * keys all come from the same entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Collects batch entries by their first key and joins them into one entry. */
public final class ArrayBatchBuilder {

    public final LinkedHashMap entries;

    public ArrayBatchBuilder(int i) {
        // Each case leaves entries as an empty LinkedHashMap, so the value of i does not change
        // how entries are stored.
        switch (i) {
            case 1:
                this.entries = new LinkedHashMap();
                return;
            default:
                this.entries = new LinkedHashMap();
        }
    }

    /**
     * An entry whose keys array is empty is ignored, and a later entry with the same first key is
     * dropped: adding keys {5, 7} and then {5, 9} keeps only the first entry.
     */
    public void addIfAbsent(BatchEntry batchEntry) {
        if (batchEntry.keys.length > 0) {
            Long key = batchEntry.keys[0];
            if (!this.entries.containsKey(key)) {
                this.entries.put(Long.valueOf(batchEntry.keys[0]), batchEntry);
            }
        }
    }

    public BatchEntry concatenate() {
        ArrayList indexArrays = new ArrayList();
        ArrayList offsetArrays = new ArrayList();
        ArrayList flagArrays = new ArrayList();
        ArrayList keyArrays = new ArrayList();
        for (Object entry : this.entries.values()) {
            indexArrays.add(((BatchEntry) entry).indices);
            offsetArrays.add(((BatchEntry) entry).offsets);
            flagArrays.add(((BatchEntry) entry).flags);
            keyArrays.add(((BatchEntry) entry).keys);
        }
        int[][] indexParts = (int[][]) indexArrays.toArray(new int[indexArrays.size()][]);
        long total = 0L;
        for (int[] part : indexParts) {
            total += (long) part.length;
        }
        // The int cast equals total only when the summed length fits in an int, and that equality
        // is the condition passed to checkArgument.
        int size = (int) total;
        Assertions2.checkArgument(total, "the total number of elements (%s) in the arrays must fit in an int", total == size);
        int[] indices = new int[size];
        int position = 0;
        // Each part is copied at the running position, so parts of length 3 and 2 land at index 0
        // and index 3 of a 5-element array.
        for (int[] part : indexParts) {
            System.arraycopy(part, 0, indices, position, part.length);
            position += part.length;
        }
        long[] offsets = LongArrays.concatLongArrays((long[][]) offsetArrays.toArray(new long[offsetArrays.size()][]));
        long[] flags = LongArrays.concatLongArrays((long[][]) flagArrays.toArray(new long[flagArrays.size()][]));
        long[] keys = LongArrays.concatLongArrays((long[][]) keyArrays.toArray(new long[keyArrays.size()][]));
        return new BatchEntry(indices, offsets, flags, keys);
    }
}
