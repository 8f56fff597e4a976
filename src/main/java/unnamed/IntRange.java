/*
 * Immutable pair of int bounds; the marker argument is accepted but never stored.
 */
package unnamed;

public final class IntRange {
    public final int end;
    public final int start;

    public IntRange(int start, int end, RangeMarker marker) {
        this.start = start;
        this.end = end;
    }
}
