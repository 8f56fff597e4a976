/*
 * Every call forwards to the delegate, crossing the first and second counts and ranges, B with C,
 * and the arguments of containsSwapped, while getRangeA and isEmpty pass straight through.
 */
package unnamed;

import android.util.Range;

/**
 * Exposes a {@link RangeProvider} with its first and second dimensions swapped.
 */
public final class InvertedRangeWrapper implements RangeProvider {
    public final RangeProvider delegate;

    public InvertedRangeWrapper(RangeProvider delegate) {
        // Construction requires the delegate's isEmpty to be true.
        Checks.checkArgument(delegate.isEmpty());
        this.delegate = delegate;
    }

    @Override
    public int getFirstCount() {
        return this.delegate.getSecondCount();
    }

    @Override
    public Range getFirstRangeAt(int index) {
        return delegate.getSecondRangeAt(index);
    }

    @Override
    public int getSecondCount() {
        return this.delegate.getFirstCount();
    }

    @Override
    public Range getSecondRangeAt(int index) {
        return delegate.getFirstRangeAt(index);
    }

    @Override
    public Range getRangeA() {
        return this.delegate.getRangeA();
    }

    @Override
    public Range getRangeB() {
        return this.delegate.getRangeC();
    }

    @Override
    public Range getRangeC() {
        return this.delegate.getRangeB();
    }

    @Override
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public boolean containsSwapped(int first, int second) {
        // The arguments are reversed before forwarding, so (2, 5) here asks the delegate about (5,
        // 2).
        return delegate.containsSwapped(second, first);
    }
}
