/*
 * Holds one of three kinds of state, chosen by the constructor and recorded in kind. Kind 1 is a
 * layout anchor: snapCoordinate and anchorTo fill its position and coordinate from an EdgeHelper
 * kept in payload. Kind 2 reuses the same fields as a growable byte buffer. validateAtPosition
 * opens writing, advance moves the position, append writes at coordinate, and end closes writing
 * and marks the result valid. Kind 0 only wraps a LayoutSource. reset and toString branch on kind.
 */
package unnamed;

import android.view.View;

import java.util.Arrays;

public final class AnchorInfo {
    public int coordinate;
    public int position;
    public boolean layoutFromEnd;
    public boolean valid;
    /**
     * Its meaning depends on kind. snapCoordinate and anchorTo cast it to EdgeHelper, so a kind 1
     * instance needs one assigned before those calls. append casts it to byte[].
     */
    public Object payload;
    public final int kind;

    public AnchorInfo() {
        this.kind = 1;
        reset();
    }

    public AnchorInfo(int position) {
        this.kind = 2;
        this.position = position;
        // The buffer starts with index 2 set to 1. validateAtPosition later sets coordinate to 3,
        // so appended data lands after the first three bytes.
        this.payload = new byte[131];
        ((byte[]) this.payload)[2] = 1;
    }

    public AnchorInfo(LayoutSource source) {
        this.kind = 0;
        this.payload = source;
    }

    public void append(byte[] data, int offset, int limit) {
        if (this.layoutFromEnd) {
            int length = limit - offset;
            // Grows to twice the needed length while keeping existing bytes. For example,
            // coordinate 130 plus 5 new bytes in a 131-byte array gives a 270-byte copy.
            if (((byte[]) this.payload).length < this.coordinate + length) {
                Object buffer = this.payload;
                this.payload = Arrays.copyOf((byte[]) buffer, (this.coordinate + length) * 2);
            }
            System.arraycopy(data, offset, (byte[]) this.payload, this.coordinate, length);
            this.coordinate += length;
        }
    }

    public void snapCoordinate() {
        this.coordinate = this.layoutFromEnd ? ((EdgeHelper) this.payload).getEnd() : ((EdgeHelper) this.payload).getStart();
    }

    public void anchorTo(View view, int position) {
        // sizeDelta is how much the helper's space has changed since lastSpace, or 0 while
        // lastSpace is still Integer.MIN_VALUE. A non-negative delta just snaps to the view's
        // edge, shifted by the growth when anchoring from the end.
        int sizeDelta = ((EdgeHelper) this.payload).lastSpace == Integer.MIN_VALUE ? 0 : ((EdgeHelper) this.payload).getSpace() - ((EdgeHelper) this.payload).lastSpace;
        if (sizeDelta >= 0) {
            if (this.layoutFromEnd) {
                int viewEnd = ((EdgeHelper) this.payload).getViewEnd(view);
                int spaceDelta;
                if (((EdgeHelper) this.payload).lastSpace == Integer.MIN_VALUE) {
                    spaceDelta = 0;
                } else {
                    spaceDelta = ((EdgeHelper) this.payload).getSpace() - ((EdgeHelper) this.payload).lastSpace;
                }
                this.coordinate = viewEnd + spaceDelta;
            } else {
                this.coordinate = ((EdgeHelper) this.payload).getViewStart(view);
            }
            this.position = position;
            return;
        }
        this.position = position;
        if (this.layoutFromEnd) {
            // The space shrank here. endGap compares the view end with the old end (end minus
            // sizeDelta). For example, end 100, sizeDelta -20 and view end 110 give endGap 10 and
            // coordinate 90.
            int endGap = (((EdgeHelper) this.payload).getEnd() - sizeDelta) - ((EdgeHelper) this.payload).getViewEnd(view);
            this.coordinate = ((EdgeHelper) this.payload).getEnd() - endGap;
            if (endGap > 0) {
                int childStart = this.coordinate - ((EdgeHelper) this.payload).getViewSize(view);
                int start = ((EdgeHelper) this.payload).getStart();
                // If a child laid back from coordinate would begin before start (or before its own
                // start, if that is earlier), coordinate shifts forward by the shortfall, capped
                // at endGap. For example, start 0, coordinate 90, size 100 and view start 10 give
                // -10, so coordinate becomes 100.
                int startOverflow = childStart - (start + Math.min(((EdgeHelper) this.payload).getViewStart(view) - start, 0));
                if (startOverflow < 0) {
                    this.coordinate = this.coordinate + Math.min(endGap, -startOverflow);
                    return;
                }
                return;
            }
            return;
        }
        int viewStart = ((EdgeHelper) this.payload).getViewStart(view);
        // Mirrors the end case. A view starting after start is pulled back when its end would pass
        // the adjusted end, with the shift capped at startGap.
        int startGap = viewStart - ((EdgeHelper) this.payload).getStart();
        this.coordinate = viewStart;
        if (startGap > 0) {
            int childEnd = viewStart + ((EdgeHelper) this.payload).getViewSize(view);
            int endGap = (((EdgeHelper) this.payload).getEnd() - sizeDelta) - ((EdgeHelper) this.payload).getViewEnd(view);
            int endOverflow = (((EdgeHelper) this.payload).getEnd() - Math.min(0, endGap)) - childEnd;
            if (endOverflow < 0) {
                this.coordinate -= Math.min(startGap, -endOverflow);
                return;
            }
            return;
        }
        return;
    }

    /**
     * Drops trailing bytes from the written length and marks the result valid. Returns false and
     * changes nothing when writing is not open.
     */
    public boolean end(int trailing) {
        if (!this.layoutFromEnd) {
            return false;
        }
        this.coordinate -= trailing;
        this.layoutFromEnd = false;
        this.valid = true;
        return true;
    }

    public void advance(int count) {
        // Any positive count turns layoutFromEnd on. Only end or reset clears it again.
        this.layoutFromEnd = this.layoutFromEnd | (count > 0);
        this.position += count;
    }

    public void reset() {
        // Only the anchor kind resets position and coordinate, to -1 and Integer.MIN_VALUE. Other
        // kinds keep their position and written length.
        switch (this.kind) {
            case 1:
                this.position = -1;
                this.coordinate = Integer.MIN_VALUE;
                this.layoutFromEnd = false;
                this.valid = false;
                return;
            default:
                this.layoutFromEnd = false;
                this.valid = false;
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + "}";
            default:
                return super.toString();
        }
    }

    public void validateAtPosition(int position) {
        // Must not be called while writing is open. Writing opens only when the given position
        // matches the stored one, and valid stays false until end runs.
        Checks.checkState(!this.layoutFromEnd);
        this.layoutFromEnd = position == this.position;
        if (this.layoutFromEnd) {
            this.coordinate = 3;
            this.valid = false;
        }
    }
}
