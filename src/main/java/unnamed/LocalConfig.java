package unnamed;

/** Local playback settings of a media item; durationUs is the still-image duration if set. */
public class LocalConfig {
    public final long durationUs;

    public LocalConfig(long durationUs) {
        this.durationUs = durationUs;
    }
}
