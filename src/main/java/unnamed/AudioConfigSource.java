package unnamed;

import android.util.Range;

/** The audio encoder's supported bitrate range. */
public final class AudioConfigSource {
    public final Range<Integer> bitrateRange;

    public AudioConfigSource(Range<Integer> bitrateRange) {
        this.bitrateRange = bitrateRange;
    }
}
