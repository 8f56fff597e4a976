package unnamed;

/** A seek map that cannot seek: every time maps to the start of the stream. */
public class SeekMap implements SeekInfo {
    public final long durationUs;
    public final long startPosition;

    public SeekMap(long durationUs) {
        this(durationUs, 0);
    }

    public SeekMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public SeekPointPair e(long timeUs) {
        SeekPosition start = new SeekPosition(0, startPosition);
        return new SeekPointPair(start, start);
    }

    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public long g() {
        return durationUs;
    }
}
