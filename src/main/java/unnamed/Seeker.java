package unnamed;

/**
 * Seeks in a transport stream whose duration is known. A seek target is turned into a byte
 * position by interpolating over the stream length, aligned to whole packets, and served on the
 * next read.
 */
public final class Seeker {
    public final AppComponents timestampConverter;
    public final PcrSeekMap timestampSeeker;
    public final long durationUs;
    public final long firstBytePosition;
    public final long lastBytePosition;
    public final long bytesPerPacket;
    public final int minimumSearchRange;
    public final PositionMap seekMap;
    /** The pending seek target in microseconds, or null when no seek is pending. */
    public Long pendingOperation;

    public Seeker(AppComponents timestampConverter, PcrSeekMap timestampSeeker, long durationUs,
            long ceilingTimeUs, long firstBytePosition, long lastBytePosition, long bytesPerPacket,
            int minimumSearchRange) {
        this.timestampConverter = timestampConverter;
        this.timestampSeeker = timestampSeeker;
        this.durationUs = durationUs;
        this.firstBytePosition = firstBytePosition;
        this.lastBytePosition = lastBytePosition;
        this.bytesPerPacket = bytesPerPacket;
        this.minimumSearchRange = minimumSearchRange;
        this.seekMap = new PositionMap() {
            @Override
            public boolean b() {
                return true;
            }

            @Override
            public boolean hasSeekTable() {
                return false;
            }

            @Override
            public SeekPointPair e(long timeUs) {
                SeekPosition point = new SeekPosition(timeUs, positionFor(timeUs));
                return new SeekPointPair(point, point);
            }

            @Override
            public long g() {
                return Seeker.this.durationUs;
            }
        };
    }

    public void setSeekTarget(long timeUs) {
        pendingOperation = timeUs;
    }

    /** Requests the byte position of the pending target; returns 1 as a reposition request. */
    public int handlePendingSeek(ExtractorInput input, PositionHolder positionHolder) {
        long target = timestampConverter.adjust(pendingOperation);
        pendingOperation = null;
        positionHolder.position = positionFor(target);
        return 1;
    }

    private long positionFor(long timeUs) {
        if (durationUs <= 0) {
            return firstBytePosition;
        }
        long range = lastBytePosition - firstBytePosition;
        long estimate = firstBytePosition + (long) ((double) range * Math.max(0, timeUs) / durationUs);
        // Starts a little early so the sample at the target is not missed, on a packet boundary.
        estimate -= minimumSearchRange;
        long aligned = estimate - (estimate - firstBytePosition) % bytesPerPacket;
        return Math.max(firstBytePosition, Math.min(aligned, lastBytePosition - bytesPerPacket));
    }
}
