package unnamed;

/**
 * A stream header of an AVI file: the stream type fourcc, the time scale and rate (rate / scale
 * is samples per second) and the length in samples.
 */
public final class TrackInfo {
    public final int streamType;
    public final int scale;
    public final int rate;
    public final int length;

    public TrackInfo(int streamType, int scale, int rate, int length) {
        this.streamType = streamType;
        this.scale = scale;
        this.rate = rate;
        this.length = length;
    }

    /** 1 for an audio stream ("auds"), 2 for video ("vids"), -1 otherwise. */
    public int getType() {
        switch (streamType) {
            case 0x73647561:
                return 1;
            case 0x73646976:
                return 2;
            default:
                return -1;
        }
    }
}
