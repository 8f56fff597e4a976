package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

/** Sends a playback metrics report (kind 21) or a track change event (kind 18) to the session. */
public final class ReportTask implements Runnable {
    public final PlaybackSessionTracker tracker;
    public final int kind;
    public final Object report;

    public ReportTask(PlaybackSessionTracker tracker, int kind, PlaybackMetrics metrics) {
        this.tracker = tracker;
        this.kind = kind;
        this.report = metrics;
    }

    public ReportTask(PlaybackSessionTracker tracker, int kind, TrackChangeEvent event) {
        this.tracker = tracker;
        this.kind = kind;
        this.report = event;
    }

    @Override
    public void run() {
        if (kind == 18) {
            tracker.session.reportTrackChangeEvent((TrackChangeEvent) report);
        } else {
            tracker.session.reportPlaybackMetrics((PlaybackMetrics) report);
        }
    }
}
