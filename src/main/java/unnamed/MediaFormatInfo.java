package unnamed;

import androidx.media3.common.Format;

/** The audio fields of a media3 Format that offload checks need. */
public final class MediaFormatInfo {
    public final int sampleRate;
    public final int channelCount;
    public final String sampleMimeType;
    public final String codecs;

    public MediaFormatInfo(Format format) {
        this.sampleRate = format.sampleRate;
        this.channelCount = format.channelCount;
        this.sampleMimeType = format.sampleMimeType;
        this.codecs = format.codecs;
    }
}
