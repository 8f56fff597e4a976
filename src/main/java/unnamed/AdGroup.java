package unnamed;

/**
 * One ad group of an ad playback state: its time, ad count and per-ad state (0 unavailable,
 * 1 available, 2 skipped, 3 played, 4 error), media, duration, id and metadata.
 */
public final class AdGroup {
    public final long timeUs;
    public final int count;
    public final int[] states;
    public final MediaTimelineHolder[] mediaTimelineHolders;
    public final long[] durationsUs;
    public final String[] ids;
    public final AdMetadata[] adMetadata;

    public AdGroup(long timeUs, int count, int[] states, MediaTimelineHolder[] mediaTimelineHolders,
            long[] durationsUs, String[] ids, AdMetadata[] adMetadata) {
        this.timeUs = timeUs;
        this.count = count;
        this.states = states;
        this.mediaTimelineHolders = mediaTimelineHolders;
        this.durationsUs = durationsUs;
        this.ids = ids;
        this.adMetadata = adMetadata;
    }
}
