package unnamed;

/** The seek map extractors emit when the stream has no seek information, only a duration. */
public final class UnseekableSeekMap extends SeekMap {
    public UnseekableSeekMap(long durationUs) {
        super(durationUs);
    }
}
