/*
 * Wraps an EdgeSize and adds a fixed offset to the size it reports, clamping the result at zero.
 * Nested wrappers collapse at construction, so equality and hashing compare one inner delegate and
 * one summed offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetEdge implements EdgeSize {

    public final EdgeSize delegate;

    public final float offset;

    public OffsetEdge(float offset, EdgeSize delegate) {
        // Nested offsets are flattened into a single wrapper.
        while (delegate instanceof OffsetEdge) {
            OffsetEdge inner = (OffsetEdge) delegate;
            delegate = inner.delegate;
            // Example: OffsetEdge(2, OffsetEdge(3, d)) stores delegate d and offset 5.
            offset += inner.offset;
        }
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final float getSize(RectF rect) {
        // Example: a delegate size of 10 with offset -15 gives max(0, -5) = 0.
        return Math.max(0.0f, this.delegate.getSize(rect) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OffsetEdge) {
            OffsetEdge offsetEdge = (OffsetEdge) obj;
            if (this.delegate.equals(offsetEdge.delegate) && this.offset == offsetEdge.offset) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.delegate, Float.valueOf(this.offset)});
    }
}
