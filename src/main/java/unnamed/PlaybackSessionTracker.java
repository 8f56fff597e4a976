/*
 * Collects playback statistics for one metrics session and hands finished reports to its executor
 * as ReportTask jobs. Counters and formats accumulate while one session id is active.
 * reportAndReset turns them into one PlaybackMetrics, with bytes and duration looked up by that
 * id, and then clears them. The session tracker created here is given this object as its listener,
 * and onSessionRemoved flushes the active session and drops its per-id entries. Track changes are
 * sent at once as separate events.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import android.util.Pair;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class PlaybackSessionTracker {
    public final Context context;
    public final PlaybackSession session;
    public final Executor executor;
    public final PlaybackWindow window;
    public final TimelinePeriod period;
    /**
     * Session id to Long; read in reportAndReset, where a missing entry counts as 0, and removed
     * in onSessionRemoved.
     */
    public final HashMap durationById;
    public final HashMap bytesById;
    /**
     * Elapsed-realtime baseline that reportTrackChange subtracts from event times.
     */
    public final long createdTimeMs;
    public final SessionIdTracker sessionManager;
    public PlaybackMetrics.Builder metricsBuilder;
    public int playbackState;
    public boolean isRebuffering;
    public int bufferingCount;
    public String activeSessionId;
    public int errorCount;
    public int droppedFrames;
    public int bitrateSum;
    public Format2 videoFormat;
    public Format2 audioFormat;
    public Format2 textFormat;
    public SessionState sessionState;
    public ProofPackageStore pendingVideoPackage;
    public ProofPackageStore pendingAudioPackage;
    public ProofPackageStore pendingTextPackage;
    /**
     * Set once timeline or track data has been recorded; reportAndReset sends a report only when
     * this is set and a builder is present.
     */
    public boolean hasPendingMetrics;
    public boolean isInterrupted;
    public int pendingEventCount;
    public int pendingEventIndex;

    public PlaybackSessionTracker(final Context context, final PlaybackSession session) {
        this.context = context.getApplicationContext();
        this.session = session;
        this.executor = BackgroundExecutors.create();
        this.window = new PlaybackWindow();
        this.period = new TimelinePeriod();
        this.durationById = new HashMap();
        this.bytesById = new HashMap();
        this.createdTimeMs = SystemClock.elapsedRealtime();
        this.pendingEventCount = 0;
        this.pendingEventIndex = 0;
        this.sessionManager = new SessionIdTracker();
        // The session tracker gets this object as its listener.
        this.sessionManager.listener = this;
    }

    public final boolean isActiveSession(final ProofPackageStore eventTime) {
        // A null event is never active; otherwise its secondary value is compared with the current
        // session id while holding the tracker's own monitor.
        if (eventTime != null) {
            final String secondary = (String)eventTime.secondary;
            final SessionIdTracker sessionManager = this.sessionManager;
            synchronized (sessionManager) {
                return secondary.equals(sessionManager.currentSessionId);
            }
        }
        return false;
    }

    public final void reportAndReset() {
        if (this.metricsBuilder != null && this.hasPendingMetrics) {
            MetricsBuilderUtil.setErrorCount(this.metricsBuilder, this.errorCount);
            MetricsBuilderUtil.setDroppedFrames(this.metricsBuilder, this.droppedFrames);
            MetricsBuilderUtil.setBitrateSum(this.metricsBuilder, this.bitrateSum);
            final Long bytesRead = (Long)this.bytesById.get(this.activeSessionId);
            // Bytes and duration fall back to 0 when the active id has no entry; the has-duration
            // flag is 1 only for a stored duration above 0, so it is 0 for a stored 0 or a missing
            // entry.
            MetricsBuilderUtil.setBytesRead(this.metricsBuilder, bytesRead == null ? 0L : bytesRead.longValue());
            final Long durationMs = (Long)this.durationById.get(this.activeSessionId);
            MetricsBuilderUtil.setDurationMillis(this.metricsBuilder, durationMs == null ? 0L : durationMs.longValue());
            MetricsBuilderUtil.setHasDuration(this.metricsBuilder, durationMs != null && durationMs.longValue() > 0L ? 1 : 0);
            final PlaybackMetrics metrics = this.metricsBuilder.build();
            final ReportTask reportTask = new ReportTask(this, 21, metrics);
            this.executor.execute(reportTask);
        }
        // State is cleared even when nothing was sent, so the next session starts from zero counts
        // and no formats.
        this.metricsBuilder = null;
        this.activeSessionId = null;
        this.errorCount = 0;
        this.droppedFrames = 0;
        this.bitrateSum = 0;
        this.videoFormat = null;
        this.audioFormat = null;
        this.textFormat = null;
        this.hasPendingMetrics = false;
    }

    public final void updateFromTimeline(final PlaybackTimeline trackGroup, final MediaPeriodKey mediaPeriodInfo) {
        final PlaybackMetrics.Builder metricsBuilder = this.metricsBuilder;
        // Nothing is recorded without period info or when its period is not in the timeline.
        if (mediaPeriodInfo == null) {
            return;
        }
        final int periodIndex = trackGroup.getIndexOfPeriod(mediaPeriodInfo.periodUid);
        if (periodIndex == -1) {
            return;
        }
        trackGroup.getPeriod(periodIndex, this.period, false);
        final int windowIndex = this.period.windowIndex;
        // The period gives the window index, and the window supplies the media item and duration
        // flags used below.
        trackGroup.getWindow(windowIndex, this.window);
        final DrmData drmData = this.window.mediaItem.b;
        int streamType = 0;
        if (drmData != null) {
            final int contentType = AtomTypes.inferContentType(drmData.uri, drmData.mimeType);
            // content types 0, 1 and 2 map to stream types 3, 5 and 4; anything else is 1
            streamType = contentType != 0 ? contentType != 1 ? contentType != 2 ? 1 : 4 : 5 : 3;
        }
        TrackEventBuilderUtil.setStreamType(metricsBuilder, streamType);
        // A media duration is set only when the window's duration is not the value checked here
        // and the window is neither placeholder, dynamic nor live; playback type is 1 for non-live
        // and 2 for live.
        if (this.window.durationUs != -9223372036854775807L && !this.window.isPlaceholder && !this.window.isDynamic && !this.window.isLive()) {
            TrackEventBuilderUtil.setMediaDurationMillis(metricsBuilder, AtomTypes.usToMs(this.window.durationUs));
        }
        TrackEventBuilderUtil.setPlaybackType(metricsBuilder, !this.window.isLive() ? 1 : 2);
        this.hasPendingMetrics = true;
    }

    public final void onSessionRemoved(final CacheKey2 cacheKey2, final String sessionId) {
        final MediaPeriodKey firstKey = cacheKey2.firstKey;
        // Only the active session triggers a report, and not when its first key is an ad; the
        // per-id entries are removed either way.
        if ((firstKey == null || !firstKey.isAd()) && sessionId.equals(this.activeSessionId)) {
            this.reportAndReset();
        }
        this.bytesById.remove(sessionId);
        this.durationById.remove(sessionId);
    }

    public final void reportTrackChange(int trackType, final long eventTimeMs, final Format2 format) {
        // Times are relative to creation: an event at 12,500 ms with creation at 10,000 ms reports
        // 2,500.
        final TrackChangeEvent.Builder builder = TrackEventBuilderUtil.newTrackChangeBuilder(trackType).setTimeSinceCreatedMillis(eventTimeMs - this.createdTimeMs);
        if (format != null) {
            MetricsBuilderUtil.setTrackStateOn(builder);
            MetricsBuilderUtil.setTrackChangeReason(builder, 2);
            // Each detail is set only when known: null strings and -1 numbers are left out.
            final String containerMimeType = format.containerMimeType;
            if (containerMimeType != null) {
                MetricsBuilderUtil.setContainerMimeType(builder, containerMimeType);
            }
            final String sampleMimeType = format.sampleMimeType;
            if (sampleMimeType != null) {
                MetricsBuilderUtil.setSampleMimeType(builder, sampleMimeType);
            }
            final String codecs = format.codecs;
            if (codecs != null) {
                MetricsBuilderUtil.setCodecName(builder, codecs);
            }
            final int bitrate = format.bitrate;
            if (bitrate != -1) {
                MetricsBuilderUtil.setBitrate(builder, bitrate);
            }
            final int width = format.width;
            if (width != -1) {
                MetricsBuilderUtil.setWidth(builder, width);
            }
            final int height = format.height;
            if (height != -1) {
                MetricsBuilderUtil.setHeight(builder, height);
            }
            final int channelCount = format.channelCount;
            if (channelCount != -1) {
                MetricsBuilderUtil.setChannelCount(builder, channelCount);
            }
            final int sampleRate = format.sampleRate;
            if (sampleRate != -1) {
                TrackEventBuilderUtil.setAudioSampleRate(builder, sampleRate);
            }
            final String language = format.language;
            if (language != null) {
                // Splitting with limit -1 keeps empty parts, so "en-US" sets language en and
                // region US, "en" sets only the language, and "en-" sets an empty region.
                final String[] split = language.split("-", -1);
                final Pair pair = Pair.create(split[0], (split.length >= 2) ? split[1] : null);
                TrackEventBuilderUtil.setLanguage(builder, (String)pair.first);
                final Object second = pair.second;
                if (second != null) {
                    TrackEventBuilderUtil.setLanguageRegion(builder, (String)second);
                }
            }
            final float frameRate = format.frameRate;
            if (frameRate != -1.0f) {
                TrackEventBuilderUtil.setVideoFrameRate(builder, frameRate);
            }
        }
        else {
            // A null format reports the track as off, with none of the detail fields.
            TrackEventBuilderUtil.setTrackStateOff(builder);
        }
        // Each call sends its own event at once on the executor and also marks metrics as pending.
        this.hasPendingMetrics = true;
        final TrackChangeEvent event = builder.build();
        final ReportTask reportTask = new ReportTask(this, 18, event);
        this.executor.execute(reportTask);
    }

}
