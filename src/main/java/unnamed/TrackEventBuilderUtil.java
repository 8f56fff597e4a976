package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/** Builds platform track change events and fills playback metrics. */
public final class TrackEventBuilderUtil {
    private TrackEventBuilderUtil() {}

    /** A track change event of track type 0 audio, 1 video or 2 text. */
    public static TrackChangeEvent.Builder newTrackChangeBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void setAudioSampleRate(TrackChangeEvent.Builder b, int sampleRate) {
        b.setAudioSampleRate(sampleRate);
    }

    public static void setLanguage(TrackChangeEvent.Builder b, String language) {
        b.setLanguage(language);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder b, String region) {
        b.setLanguageRegion(region);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder b, float frameRate) {
        b.setVideoFrameRate(frameRate);
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder b) {
        b.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void setStreamType(PlaybackMetrics.Builder b, int streamType) {
        b.setStreamType(streamType);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder b, int playbackType) {
        b.setPlaybackType(playbackType);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder b, long durationMs) {
        b.setMediaDurationMillis(durationMs);
    }

    /** Applies {@code transaction} with the next frame drawn by {@code root}. */
    public static void applyTransaction(AttachedSurfaceControl root, SurfaceControl.Transaction transaction) {
        root.applyTransactionOnDraw(transaction);
    }
}
