/*
 * Holds one track's sample table as parallel arrays of sample times and file offsets, with a
 * duration and timescale taken from TrackInfo. getSeekPoints turns a time in microseconds into
 * table units, looks up the matching entries and returns them as a SampleSeekPoints pair.
 */
package unnamed;

import java.math.RoundingMode;

public final class SampleIndex {
    public final TrackInfo format;
    public final boolean ignoreFlags;
    public final int codecTag;
    public final long duration;
    public final SampleTrackOutput writer;
    public final int trackId;
    public long lastTime;
    public long[] sampleOffsets;

    public int sampleCount;
    public int[] sampleTimes;
    public int timescale;

    public int chunkIndex;
    public int nextSample;
    public int chunkCount;
    public int chunkSamples;

    public SampleIndex(int version, TrackInfo format, SampleTrackOutput writer, boolean ignoreFlags) {
        int timescale = format.length;
        this.format = format;
        this.ignoreFlags = ignoreFlags;
        int type = format.getType();
        Assertions2.checkArgument(type == 1 || type == 2);
        int encoding = type == 2 ? 1667497984 : 1651965952;
        // Each decimal digit of version is offset by 48 and packed with the units digit in the
        // high byte; version 12 gives (50<<8)|49 = 12849, which is ORed into codecTag and, for
        // type 2, into trackId.
        int digits = (((version % 10) + 48) << 8) | ((version / 10) + 48);
        encoding |= digits;
        this.codecTag = encoding;
        long durationMicros = format.scale * 1000000L;
        long rawDuration = format.rate;
        String unusedTag = AtomTypes.tag;
        this.duration = AtomTypes.scaleTime(timescale, durationMicros, rawDuration, RoundingMode.DOWN);
        this.writer = writer;
        int i = -1;
        if (type == 2) {
            i = digits | 1650720768;
        }
        this.trackId = i;
        this.lastTime = -1L;
        this.sampleOffsets = new long[512];
        this.sampleTimes = new int[512];
        this.timescale = timescale;
    }

    public final TimedOffset getSampleEntry(int index) {
        // duration/timescale is computed first in integer arithmetic, so the unit length is
        // truncated before multiplying; duration 1000000 with timescale 30 gives 33333, and a
        // stored time of 3 maps to 99999.
        long time = ((long) this.sampleTimes[index]) * ((this.duration / ((long) this.timescale)));
        return new TimedOffset(time, this.sampleOffsets[index]);
    }

    public final SampleSeekPoints getSeekPoints(long seekTimeUs) {
        if (this.sampleCount == 0) {
            TimedOffset position = new TimedOffset(0L, this.lastTime);
            return new SampleSeekPoints(position, position);
        }
        // With those numbers a seek to 100000 gives target 3; an exact hit returns one point
        // twice, otherwise the found entry and the next one while that index is inside the array.
        long videoFrameDurationUs = this.duration / ((long) this.timescale);
        int targetTime = (int) (seekTimeUs / videoFrameDurationUs);
        int index = AtomTypes.binarySearch(this.sampleTimes, targetTime, true, true);
        if (this.sampleTimes[index] == targetTime) {
            TimedOffset point = getSampleEntry(index);
            return new SampleSeekPoints(point, point);
        }
        TimedOffset point2 = getSampleEntry(index);
        int nextIndex = index + 1;
        if (nextIndex < this.sampleOffsets.length) {
            return new SampleSeekPoints(point2, getSampleEntry(nextIndex));
        }
        return new SampleSeekPoints(point2, point2);
    }
}
