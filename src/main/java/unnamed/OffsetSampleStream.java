package unnamed;

/** A sample stream whose positions are shifted by an offset relative to the wrapped stream {@link #X}. */
public final class OffsetSampleStream implements PeriodSampleStream {
    public final PeriodSampleStream X;
    public final long offsetUs;

    public OffsetSampleStream(PeriodSampleStream X, long offsetUs) {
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
