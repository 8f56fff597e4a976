package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media source that wraps one child source. The media item and the latest refreshed timeline
 * are kept; listeners hear about each refresh.
 */
public abstract class BaseMediaSource {
    public final ChildSource source;
    public MediaTimelineHolder mediaItem;
    public TrackGroup timeline;
    public final CopyOnWriteArrayList<java.util.function.Consumer<TrackGroup>> listeners = new CopyOnWriteArrayList<>();

    public BaseMediaSource(ChildSource source) {
        this.source = source;
    }

    public abstract MediaPeriod createPeriod(MediaPeriodInfo id, DecoderFactory2 allocator, long startPositionUs);

    public abstract void releasePeriod(MediaPeriod period);

    /** Called with the child's new timeline. */
    public abstract void onChildSourceInfoRefreshed(TrackGroup timeline);

    public void maybeThrowError() {
        source.maybeThrowSourceInfoRefreshError();
    }

    /** Publishes a new timeline of this source. */
    public final void refreshChildSource(TrackGroup timeline) {
        this.timeline = timeline;
        for (java.util.function.Consumer<TrackGroup> listener : listeners) {
            listener.accept(timeline);
        }
    }

    /** Takes a new media item. */
    public void onSourceInfoRefreshed(MediaTimelineHolder mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void releaseSourceInternal() {
        timeline = null;
    }
}
