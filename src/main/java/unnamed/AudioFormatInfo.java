package unnamed;

import java.util.Objects;

/** The format of an audio stream: MIME type, codecs string, sample rate and channel count. */
public final class AudioFormatInfo {
    public final String mimeType;
    public final String codecs;
    public final int sampleRate;
    public final int channelCount;

    public AudioFormatInfo(String mimeType, String codecs, int sampleRate, int channelCount) {
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    /** A builder that starts from this format. */
    public AudioFormatBuilder buildUpon() {
        AudioFormatBuilder builder = new AudioFormatBuilder();
        builder.mimeType = mimeType;
        builder.setCodecs(codecs);
        builder.sampleRate = sampleRate;
        builder.channelCount = channelCount;
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AudioFormatInfo)) {
            return false;
        }
        AudioFormatInfo that = (AudioFormatInfo) other;
        return sampleRate == that.sampleRate && channelCount == that.channelCount
                && Objects.equals(mimeType, that.mimeType) && Objects.equals(codecs, that.codecs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mimeType, codecs, sampleRate, channelCount);
    }
}
