package unnamed;

import android.util.Range;

/**
 * The audio settings a recording asks for: bitrate range, source format (an AudioFormat
 * encoding), audio source, sample-rate range and channel count.
 */
public final class AudioSpec {
    public final Range<Integer> bitrate;
    public final int sourceFormat;
    public final int source;
    public final Range<Integer> sampleRate;
    public final int channelCount;

    public AudioSpec(Range<Integer> bitrate, int sourceFormat, int source, Range<Integer> sampleRate, int channelCount) {
        this.bitrate = bitrate;
        this.sourceFormat = sourceFormat;
        this.source = source;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
