package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

/** Fills platform playback metrics and track change events. */
public final class MetricsBuilderUtil {
    private MetricsBuilderUtil() {}

    /** The number of errors, reported as audio underruns. */
    public static void setErrorCount(PlaybackMetrics.Builder b, int count) {
        b.setAudioUnderrunCount(count);
    }

    public static void setDroppedFrames(PlaybackMetrics.Builder b, int count) {
        b.setVideoFramesDropped(count);
    }

    /** The summed bitrate samples, reported as played frames. */
    public static void setBitrateSum(PlaybackMetrics.Builder b, int sum) {
        b.setVideoFramesPlayed(sum);
    }

    public static void setBytesRead(PlaybackMetrics.Builder b, long bytes) {
        b.setNetworkBytesRead(bytes);
    }

    public static void setDurationMillis(PlaybackMetrics.Builder b, long durationMs) {
        b.setNetworkTransferDurationMillis(durationMs);
    }

    /** Stream source 1 (network) when data was transferred, else 0 (unknown). */
    public static void setHasDuration(PlaybackMetrics.Builder b, int hasDuration) {
        b.setStreamSource(hasDuration == 1 ? PlaybackMetrics.STREAM_SOURCE_NETWORK : PlaybackMetrics.STREAM_SOURCE_UNKNOWN);
    }

    public static void setTrackStateOn(TrackChangeEvent.Builder b) {
        b.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder b, int reason) {
        b.setTrackChangeReason(reason);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder b, String mimeType) {
        b.setContainerMimeType(mimeType);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder b, String mimeType) {
        b.setSampleMimeType(mimeType);
    }

    public static void setCodecName(TrackChangeEvent.Builder b, String codecs) {
        b.setCodecName(codecs);
    }

    public static void setBitrate(TrackChangeEvent.Builder b, int bitrate) {
        b.setBitrate(bitrate);
    }

    public static void setWidth(TrackChangeEvent.Builder b, int width) {
        b.setWidth(width);
    }

    public static void setHeight(TrackChangeEvent.Builder b, int height) {
        b.setHeight(height);
    }

    public static void setChannelCount(TrackChangeEvent.Builder b, int channelCount) {
        b.setChannelCount(channelCount);
    }
}
