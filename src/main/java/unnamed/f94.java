package unnamed;

/** A sample stream whose positions are shifted by an offset relative to the wrapped stream {@link #X}. */
public final class f94 implements hn3 {
    public final hn3 X;
    public final long offsetUs;

    public f94(hn3 X, long offsetUs) {
        this.X = X;
        this.offsetUs = offsetUs;
    }

    @Override
    public boolean isReady() {
        return X.isReady();
    }

    @Override
    public void maybeThrowError() {
        X.maybeThrowError();
    }

    @Override
    public int skipData(long positionUs) {
        return X.skipData(positionUs - offsetUs);
    }
}
