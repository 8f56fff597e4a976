package unnamed;

import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;
import android.os.Bundle;

/** Fills the platform editing metrics builders (API 35). */
public final class EditingMetricsApi {
    private EditingMetricsApi() {}

    public static MediaItemInfo.Builder newMediaItemInfoBuilder() {
        return new MediaItemInfo.Builder();
    }

    /** An ended event with final state 1 succeeded, 2 canceled or 3 error. */
    public static EditingEndedEvent.Builder newEndedEventBuilder(int finalState) {
        return new EditingEndedEvent.Builder(finalState);
    }

    /** Names the exporter and muxer on the event. */
    public static EditingEndedEvent.Builder prepareEndedEvent(EditingEndedEvent.Builder builder) {
        return builder.setExporterName("androidx.media3:media3-transformer").setMuxerName("FrameworkMuxer");
    }

    public static void applySessionId(EditingEndedEvent.Builder builder, String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        builder.setMetricsBundle(bundle);
    }

    public static void setEndReason(EditingEndedEvent.Builder builder, int errorCode) {
        builder.setErrorCode(errorCode);
    }

    /** The export ran to its end. */
    public static void markFinished(EditingEndedEvent.Builder builder) {
        builder.setFinalProgressPercent(100f);
    }

    /** The export was stopped part-way: reported as an edit of both tracks that did not finish. */
    public static void markCancelled(EditingEndedEvent.Builder builder) {
        builder.addOperationType(EditingEndedEvent.OPERATION_TYPE_VIDEO_EDIT | EditingEndedEvent.OPERATION_TYPE_AUDIO_EDIT);
    }

    public static void addVideoTranscode(EditingEndedEvent.Builder builder) {
        builder.addOperationType(EditingEndedEvent.OPERATION_TYPE_VIDEO_TRANSCODE);
    }

    public static void addVideoTransmux(EditingEndedEvent.Builder builder) {
        builder.addOperationType(EditingEndedEvent.OPERATION_TYPE_VIDEO_TRANSMUX);
    }

    public static void addAudioTranscode(EditingEndedEvent.Builder builder) {
        builder.addOperationType(EditingEndedEvent.OPERATION_TYPE_AUDIO_TRANSCODE);
    }

    public static void addAudioTransmux(EditingEndedEvent.Builder builder) {
        builder.addOperationType(EditingEndedEvent.OPERATION_TYPE_AUDIO_TRANSMUX);
    }

    /** Adds each data type bit of {@code flags} (1 image, 2 video, 4 audio). */
    public static void addDataTypes(MediaItemInfo.Builder builder, long flags) {
        for (long bit = 1; bit != 0 && bit <= flags; bit <<= 1) {
            if ((flags & bit) != 0) {
                builder.addDataType(bit);
            }
        }
    }

    public static void setClipDuration(MediaItemInfo.Builder builder, long durationMs) {
        builder.setClipDurationMillis(durationMs);
    }

    public static void setDuration(MediaItemInfo.Builder builder, long durationMs) {
        builder.setDurationMillis(durationMs);
    }

    public static void setChannelCount(MediaItemInfo.Builder builder, int channelCount) {
        builder.setAudioChannelCount(channelCount);
    }

    public static void setVideoDataSpace(MediaItemInfo.Builder builder, int dataSpace) {
        builder.setVideoDataSpace(dataSpace);
    }

    public static void setVideoSampleCount(MediaItemInfo.Builder builder, long count) {
        builder.setVideoSampleCount(count);
    }
}
