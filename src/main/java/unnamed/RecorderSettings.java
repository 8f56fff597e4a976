package unnamed;

import android.util.Range;

/** Audio settings of a recording: source, sample rate range and channel count (-1 = auto). */
public final class RecorderSettings {
    public final int source;
    public final Range sampleRate;
    public final int channelCount;

    public RecorderSettings(int source, Range sampleRate, int channelCount) {
        this.source = source;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    /** A builder with the defaults: automatic source and channels, any sample rate. */
    public static Builder getInstance() {
        return new Builder();
    }

    public static final class Builder {
        public int source = -1;
        public Range sampleRate = AudioRequest.DEFAULT_RANGE;
        public int channelCount = -1;

        public RecorderSettings build() {
            return new RecorderSettings(source, sampleRate, channelCount);
        }
    }
}
