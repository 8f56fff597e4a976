package unnamed;

import android.util.Range;

/** What an audio recording asks for; -1 means "pick for me", DEFAULT_RANGE any sample rate. */
public final class AudioRequest {
    public static final Range<Integer> DEFAULT_RANGE = new Range<>(0, Integer.MAX_VALUE);

    public final int source;
    public final int format;
    public final int channelCount;
    public final Range sampleRateRange;

    public AudioRequest(int source, int format, int channelCount, Range sampleRateRange) {
        this.source = source;
        this.format = format;
        this.channelCount = channelCount;
        this.sampleRateRange = sampleRateRange;
    }
}
