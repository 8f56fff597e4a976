package unnamed;

/**
 * Reads the packets of one Ogg logical stream: headers first, then audio packets whose sample
 * counts give their timestamps.
 */
public abstract class StreamReader {
    /** Sample rate of the stream, used to turn sample counts into time. */
    public int sampleRate = 48000;
    public long currentGranule;
    public long targetGranule;

    /** Number of samples in {@code packet}. */
    public abstract long packetSampleCount(ByteArrayBuffer packet);

    /**
     * Reads a header packet into {@code setup}; returns true while more header packets follow.
     */
    public abstract boolean readHeader(ByteArrayBuffer packet, long position, ReminderStore setup);

    /** Resets reading; {@code headerData} true means the headers are read again. */
    public void reset(boolean headerData) {
        currentGranule = 0;
        targetGranule = 0;
    }

    /** Time in microseconds of {@code granule} samples. */
    public long convertGranuleToTime(long granule) {
        return granule * 1000000L / sampleRate;
    }
}
