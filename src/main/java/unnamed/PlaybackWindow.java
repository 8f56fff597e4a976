package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PlaybackWindow {
    public static final Object o = new Object();
    public static final MediaTimelineHolder p;
    public Object a;
    public MediaTimelineHolder b;
    public boolean i;
    public long c;
    public long d;
    public long e;
    public boolean f;
    public boolean g;
    public Manifest h;
    public long j;
    public long k;
    public int l;
    public int m;
    public long n;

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
        p = new MediaTimelineHolder("androidx.media3.common.Timeline", new TimelineSettings(timelineBuilder), drmData, new Manifest(manifestBuilder), MediaInfo.DEFAULT, requestInfo);
        BitFormatter.formatFields(1, 2, 3, 4, 5);
        BitFormatter.formatFields(6, 7, 8, 9, 10);
        AtomTypes.formatField(11);
        AtomTypes.formatField(12);
        AtomTypes.formatField(13);
        AtomTypes.formatField(14);
    }

    public PlaybackWindow() {
        this.a = o;
        this.b = p;
    }

    /**
     * True once b has been called with a non-null h.
     */
    public final boolean a() {
        return h != null;
    }

    /**
     * Overwrites every field: a null timelineHolder falls back to p, c, d and e become
     * Long.MIN_VALUE + 1, and l, m, n and i are cleared.
     */
    public final void b(MediaTimelineHolder timelineHolder, boolean f, boolean g, Manifest h, long j, long k) {
        this.a = o;
        this.b = timelineHolder != null ? timelineHolder : p;
        if (timelineHolder != null) {
            DrmData drmData = timelineHolder.drmData;
        }
        this.c = -9223372036854775807L;
        this.d = -9223372036854775807L;
        this.e = -9223372036854775807L;
        this.f = f;
        this.g = g;
        this.h = h;
        this.j = j;
        this.k = k;
        this.l = 0;
        this.m = 0;
        this.n = 0L;
        this.i = false;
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
        return Objects.equals(this.a, that.a) && Objects.equals(this.b, that.b) && Objects.equals(this.h, that.h) && this.c == that.c && this.d == that.d && this.e == that.e && this.f == that.f && this.g == that.g && this.i == that.i && this.j == that.j && this.k == that.k && this.l == that.l && this.m == that.m && this.n == that.n;
    }

    @Override
    public final int hashCode() {
        // a and b must be non-null here; only h may be null. Seeds with 217 (7 * 31); 961 is 31
        // squared.
        int hash = (this.a.hashCode() + 217) * 31;
        int hash1 = (this.b.hashCode() + hash) * 961;
        Manifest manifest = this.h;
        int hash2 = (hash1 + (manifest == null ? 0 : manifest.hashCode())) * 31;
        long c = this.c;
        // Longs fold as high XOR low 32 bits, matching Long.hashCode.
        int hash3 = (hash2 + ((int)(c ^ (c >>> 32)))) * 31;
        long d = this.d;
        int hash4 = (hash3 + ((int)(d ^ (d >>> 32)))) * 31;
        long e = this.e;
        int hash5 = (((((((hash4 + ((int)(e ^ (e >>> 32)))) * 31) + (this.f ? 1 : 0)) * 31) + (this.g ? 1 : 0)) * 31) + (this.i ? 1 : 0)) * 31;
        long j = this.j;
        int hash6 = (hash5 + ((int)(j ^ (j >>> 32)))) * 31;
        long k = this.k;
        int hash7 = (((((hash6 + ((int)(k ^ (k >>> 32)))) * 31) + this.l) * 31) + this.m) * 31;
        long n = this.n;
        return hash7 + ((int) (n ^ (n >>> 32)));
    }
}
