package unnamed;

import android.util.Range;

/** Scales a base bitrate to the actual sample rate and channel count, clamped to a range. */
public final class BitrateHelper {
    private BitrateHelper() {
    }

    /**
     * baseBitrate is for baseChannels at baseSampleRate. Example: 156000 for 2 channels at 48000
     * gives 78000 for 1 channel at 48000.
     */
    public static int computeBitrate(int baseBitrate, int sampleRate, int baseChannels, int channels,
                                     int baseSampleRate, Range<Integer> range) {
        double scaled = baseBitrate * ((double) channels / baseChannels) * ((double) sampleRate / baseSampleRate);
        int bitrate = (int) scaled;
        return range == null ? bitrate : range.clamp(bitrate);
    }
}
