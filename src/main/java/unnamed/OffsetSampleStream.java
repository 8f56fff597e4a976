package unnamed;

/** A sample stream whose positions are shifted by an offset relative to the wrapped stream {@link #childStream}. */
public final class OffsetSampleStream implements PeriodSampleStream {
    public final PeriodSampleStream childStream;
    public final long offsetUs;

    public OffsetSampleStream(PeriodSampleStream X, long offsetUs) {
        this.childStream = X;
        this.offsetUs = offsetUs;
    }

    @Override
    public boolean isReady() {
        return childStream.isReady();
    }

    @Override
    public void maybeThrowError() {
        childStream.maybeThrowError();
    }

    @Override
    public int skipData(long positionUs) {
        return childStream.skipData(positionUs - offsetUs);
    }
}
