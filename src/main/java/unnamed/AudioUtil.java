package unnamed;

import androidx.media3.common.util.Util;

/** Audio encoding and channel helpers for offload checks. */
public final class AudioUtil {
    private AudioUtil() {
    }

    /**
     * The first SDK level whose AudioTrack accepts the encoding: E-AC-3 JOC 29, AC-4 28, Opus 30,
     * DTS HD/UHD and DTS:X 34, the rest 21.
     */
    public static int minSdkForEncoding(int encoding) {
        switch (encoding) {
            case 18:
                return 29;
            case 17:
                return 28;
            case 20:
                return 30;
            case 8:
            case 30:
                return 34;
            default:
                return 21;
        }
    }

    /** The AudioTrack channel mask for the format's channel count, 0 when there is none. */
    public static int channelMaskFor(MediaFormatInfo format) {
        return Util.getAudioTrackChannelConfig(format.channelCount);
    }
}
