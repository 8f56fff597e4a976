package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PlaybackWindow {
    public static final Object SINGLE_WINDOW_UID = new Object();
    public static final MediaTimelineHolder PLACEHOLDER_MEDIA_ITEM;
    public Object uid;
    public MediaTimelineHolder mediaItem;
    public boolean isPlaceholder;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public Manifest liveConfiguration;
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;

    static {
        TimelineBuilder timelineBuilder = new TimelineBuilder();
        BaseConfigValue defaultConfig = ConfigValue.DEFAULT;
        ArrayFixedList emptyList = ArrayFixedList.EMPTY;
        List list = Collections.EMPTY_LIST;
        ArrayFixedList emptyImmutableList = ArrayFixedList.EMPTY;
        ManifestBuilder manifestBuilder = new ManifestBuilder();
        RequestInfo requestInfo = RequestInfo.DEFAULT;
        Uri uri = Uri.EMPTY;
        // -9223372036854775807L is Long.MIN_VALUE + 1; Uri.EMPTY is a non-null constant, so
        // drmData is always built.
        DrmData drmData = uri != null ? new DrmData(uri, null, null, list, emptyImmutableList, -9223372036854775807L) : null;
        PLACEHOLDER_MEDIA_ITEM = new MediaTimelineHolder("androidx.media3.common.Timeline", new TimelineSettings(timelineBuilder), drmData, new Manifest(manifestBuilder), MediaInfo.DEFAULT, requestInfo);
        BitFormatter.formatFields(1, 2, 3, 4, 5);
        BitFormatter.formatFields(6, 7, 8, 9, 10);
        AtomTypes.formatField(11);
        AtomTypes.formatField(12);
        AtomTypes.formatField(13);
        AtomTypes.formatField(14);
    }

    public PlaybackWindow() {
        this.uid = SINGLE_WINDOW_UID;
        this.mediaItem = PLACEHOLDER_MEDIA_ITEM;
    }

    /**
     * True once set has been called with a non-null liveConfiguration.
     */
    public final boolean isLive() {
        return liveConfiguration != null;
    }

    /**
     * Overwrites every field: a null timelineHolder falls back to PLACEHOLDER_MEDIA_ITEM, presentationStartTimeMs, windowStartTimeMs and elapsedRealtimeEpochOffsetMs become
     * Long.MIN_VALUE + 1, and firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs and isPlaceholder are cleared.
     */
    public final void set(MediaTimelineHolder timelineHolder, boolean f, boolean g, Manifest h, long j, long k) {
        this.uid = SINGLE_WINDOW_UID;
        this.mediaItem = timelineHolder != null ? timelineHolder : PLACEHOLDER_MEDIA_ITEM;
        if (timelineHolder != null) {
            DrmData drmData = timelineHolder.drmData;
        }
        this.presentationStartTimeMs = -9223372036854775807L;
        this.windowStartTimeMs = -9223372036854775807L;
        this.elapsedRealtimeEpochOffsetMs = -9223372036854775807L;
        this.isSeekable = f;
        this.isDynamic = g;
        this.liveConfiguration = h;
        this.defaultPositionUs = j;
        this.durationUs = k;
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.positionInFirstPeriodUs = 0L;
        this.isPlaceholder = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !PlaybackWindow.class.equals(other.getClass())) {
            return false;
        }
        PlaybackWindow that = (PlaybackWindow)other;
        // Compares every field; hashCode must cover the same set.
        return Objects.equals(this.uid, that.uid) && Objects.equals(this.mediaItem, that.mediaItem) && Objects.equals(this.liveConfiguration, that.liveConfiguration) && this.presentationStartTimeMs == that.presentationStartTimeMs && this.windowStartTimeMs == that.windowStartTimeMs && this.elapsedRealtimeEpochOffsetMs == that.elapsedRealtimeEpochOffsetMs && this.isSeekable == that.isSeekable && this.isDynamic == that.isDynamic && this.isPlaceholder == that.isPlaceholder && this.defaultPositionUs == that.defaultPositionUs && this.durationUs == that.durationUs && this.firstPeriodIndex == that.firstPeriodIndex && this.lastPeriodIndex == that.lastPeriodIndex && this.positionInFirstPeriodUs == that.positionInFirstPeriodUs;
    }

    @Override
    public final int hashCode() {
        // uid and mediaItem must be non-null here; only liveConfiguration may be null. Seeds with 217 (7 * 31); 961 is 31
        // squared.
        int hash = (this.uid.hashCode() + 217) * 31;
        int hash1 = (this.mediaItem.hashCode() + hash) * 961;
        Manifest manifest = this.liveConfiguration;
        int hash2 = (hash1 + (manifest == null ? 0 : manifest.hashCode())) * 31;
        long c = this.presentationStartTimeMs;
        // Longs fold as high XOR low 32 bits, matching Long.hashCode.
        int hash3 = (hash2 + ((int)(c ^ (c >>> 32)))) * 31;
        long d = this.windowStartTimeMs;
        int hash4 = (hash3 + ((int)(d ^ (d >>> 32)))) * 31;
        long e = this.elapsedRealtimeEpochOffsetMs;
        int hash5 = (((((((hash4 + ((int)(e ^ (e >>> 32)))) * 31) + (this.isSeekable ? 1 : 0)) * 31) + (this.isDynamic ? 1 : 0)) * 31) + (this.isPlaceholder ? 1 : 0)) * 31;
        long j = this.defaultPositionUs;
        int hash6 = (hash5 + ((int)(j ^ (j >>> 32)))) * 31;
        long k = this.durationUs;
        int hash7 = (((((hash6 + ((int)(k ^ (k >>> 32)))) * 31) + this.firstPeriodIndex) * 31) + this.lastPeriodIndex) * 31;
        long n = this.positionInFirstPeriodUs;
        return hash7 + ((int) (n ^ (n >>> 32)));
    }
}
