package unnamed;

/**
 * State of the transport stream duration search: the first and last program clock references and
 * the duration computed from them.
 */
public final class TsSeekState {
    public final int timestampSearchBytes;
    public final PtsTimestampAdjuster adjuster = new PtsTimestampAdjuster(0);
    public final ByteArrayBuffer buffer = new ByteArrayBuffer();
    public boolean durationRead;
    public boolean firstPcrRead;
    public boolean lastPcrRead;
    public long firstPcrValue = -9223372036854775807L;
    public long lastPcrValue = -9223372036854775807L;
    public long durationUs = -9223372036854775807L;

    public TsSeekState(int mode) {
        this.timestampSearchBytes = mode == 1 ? 112800 : 600 * 188;
    }

    /** Ends the search and rewinds the peek position so reading goes on normally. */
    public int finish(ExtractorInput input) {
        buffer.resetWith(0, new byte[0]);
        durationRead = true;
        input.resetPeekPosition();
        return 0;
    }
}
