package unnamed;

import java.math.RoundingMode;

public final class PtsTimestampAdjuster {
    public long firstSample;

    public long timeOffset;

    public long lastTimestamp;

    public final ThreadLocal threadValue = new ThreadLocal<>();

    public PtsTimestampAdjuster( long firstSampleTimestampUs) {
        this.reset(firstSampleTimestampUs);
    }

    /**
     * -9223372036854775807 marks an unset time. A first sample of Long.MAX_VALUE or Long.MAX_VALUE
     * - 1 is reported as unset.
     */
    public final synchronized long getFirstSample() {
        long result = -9223372036854775807L;
        if (this.firstSample != Long.MAX_VALUE) {
            long value;
            if (this.firstSample == 9223372036854775806L) {
                value = result;
            } else {
                value = this.firstSample;
            }

            result = value;
        }

        return result;
    }

    public final synchronized void reset( long firstSampleTimestampUs) {
        this.firstSample = firstSampleTimestampUs;
        long offset;
        // Long.MAX_VALUE means timestamps pass through unchanged. Any other value leaves the
        // offset unset until the first adjust call.
        if (firstSampleTimestampUs == Long.MAX_VALUE) {
            offset = 0L;
        } else {
            offset = -9223372036854775807L;
        }

        this.timeOffset = offset;
        this. lastTimestamp = -9223372036854775807L;
    }

    public final synchronized long adjust( long timeUs) {
        if (timeUs == -9223372036854775807L) {
            return -9223372036854775807L;
        } else {

            boolean timeOffsetsAreValid = false;
            synchronized(this) {
                if (this.timeOffset != -9223372036854775807L) {
                    timeOffsetsAreValid = true;
                } else {
                    timeOffsetsAreValid = false;
                }
            }

            // The first timestamp after a reset fixes the offset so that it maps onto the first
            // sample. For example, a first sample of 0 and a timeUs of 5000000 give an offset of
            // -5000000, and the call returns 0. notifyAll wakes threads waiting for this.
            if (!timeOffsetsAreValid) {
                // a first sample of Long.MAX_VALUE - 1 is taken from the current thread
                long sampleTimeOffsetUs = this.firstSample == 9223372036854775806L ? (Long) this.threadValue.get() : this.firstSample;
                this.timeOffset = sampleTimeOffsetUs - timeUs;
                this.notifyAll();
            }

            this.lastTimestamp = timeUs;
            return this.timeOffset + timeUs;
        }
    }

    public final synchronized long toUnwrappedPts( long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        } else {
            long ptsTo64Bits;
            if (this.lastTimestamp != -9223372036854775807L) {
                long lastPtsTo64Bits = AtomTypes.scale(this.lastTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
                // PTS values wrap at 2^33, and adding 2^32 rounds to the nearest wrap. The
                // candidate nearer the last timestamp is chosen. For example, with last at 2^33 -
                // 100 and pts 50, the result is 2^33 + 50.
                long wrapCount = (lastPtsTo64Bits + 4294967296L) / 8589934592L;
                long ptsWrapBelow = (wrapCount - 1L) * 8589934592L + pts;
                long ptsWrapAbove = wrapCount * 8589934592L + pts;
                ptsTo64Bits = Math.abs(ptsWrapBelow - lastPtsTo64Bits) < Math.abs(ptsWrapAbove - lastPtsTo64Bits) ? ptsWrapBelow : ptsWrapAbove;
            } else {
                ptsTo64Bits = pts;
            }

            return this.adjust(AtomTypes.scale(ptsTo64Bits, 1000000L, 90000L, RoundingMode.DOWN));
        }
    }

    public final synchronized long toNearestPts( long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        } else {
            long ptsTo64Bits = pts;
            if (this.lastTimestamp != -9223372036854775807L) {
                long lastPtsTo64Bits = AtomTypes.scale(this.lastTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
                // Here the first candidate at or after the last timestamp is chosen, so results
                // never go backwards across a wrap.
                long wrapCount = lastPtsTo64Bits / 8589934592L;
                long ptsWrapBelow = wrapCount * 8589934592L + pts;
                long ptsWrapAbove = (wrapCount + 1L) * 8589934592L + pts;
                ptsTo64Bits = ptsWrapBelow >= lastPtsTo64Bits ? ptsWrapBelow : ptsWrapAbove;
            }

            return this.adjust(AtomTypes.scale(ptsTo64Bits, 1000000L, 90000L, RoundingMode.DOWN));
        }
    }
}
