/*
 * Maps playback time to byte positions for a stream with a constant bitrate, snapping positions
 * down to whole blocks counted from dataStart. Duration and seek times both use bytes times
 * 8,000,000 over the bitrate, so the bitrate is in bits per second. A size of -1 marks an unknown
 * end. With an unknown end and allowSeeking false, every seek falls back to dataStart at time
 * zero.
 */
package unnamed;

public class BitrateSeekMap implements PositionMap {
    public final long durationUs;
    public final boolean allowSeeking;
    public final int bitrate;
    public final int blockSize;
    public final long dataSize;
    public final long dataStart;
    public final long dataEnd;
    public final boolean seekable;

    public BitrateSeekMap(long firstFramePosition, long inputLength, int bitrate, int blockSize, boolean usePadding, boolean seekable) {
        this.dataEnd = firstFramePosition;
        this.dataStart = inputLength;
        // A block size of -1 becomes 1, so the division and alignment in e work byte by byte.
        this.blockSize = blockSize == -1 ? 1 : blockSize;
        this.bitrate = bitrate;
        this.allowSeeking = usePadding;
        this.seekable = seekable;
        if (firstFramePosition == -1) {
            this.dataSize = -1L;
            // An unknown end leaves the size at -1 and the duration at this unknown-duration
            // sentinel.
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataSize = firstFramePosition - inputLength;
            // Math.max keeps a negative size from giving a negative duration. Example: 1,000,000
            // bytes at 128,000 gives 1,000,000 * 8,000,000 / 128,000 = 62,500,000 µs.
            this.durationUs = (Math.max(0L, this.dataSize) * 8000000L) / bitrate;
        }
    }

    @Override
    public final boolean b() {
        return this.seekable;
    }

    @Override
    public final boolean hasSeekTable() {
        // Reports seeking support when the size is known, or when allowSeeking permits estimates
        // past an unknown end.
        return this.dataSize != -1 || this.allowSeeking;
    }

    @Override
    public SeekPointPair e(long timeUs) {
        if (this.dataSize == -1 && !this.allowSeeking) {
            SeekPosition seekPoint = new SeekPosition(0L, this.dataStart);
            return new SeekPointPair(seekPoint, seekPoint);
        }
        int bitrate = this.bitrate;
        // Example: bitrate 128,000, timeUs 1,000,000 and blockSize 417 give byteOffset 16,000,
        // which aligns down to 38 * 417 = 15,846.
        long byteOffset = (bitrate * timeUs) / 8000000L;
        long aligned = ((byteOffset / this.blockSize) * this.blockSize);
        if (this.dataSize != -1) {
            // Clamps the offset so that a full block still fits before the end of the data.
            aligned = Math.min(aligned, this.dataSize - this.blockSize);
        }
        // A size smaller than one block makes the clamp negative, so Math.max pins the position to
        // dataStart.
        long position = this.dataStart + Math.max(aligned, 0L);
        long timeUsAtPosition = (Math.max(0L, position - this.dataStart) * 8000000L) / bitrate;
        SeekPosition first = new SeekPosition(timeUsAtPosition, position);
        // An unknown end, or a block start already at or past the target, gives a single seek
        // point.
        if (this.dataSize == -1 || timeUsAtPosition >= timeUs) {
            return new SeekPointPair(first, first);
        }
        long nextBlockPosition = position + this.blockSize;
        // A second point one block later is added only if it starts before dataEnd, so the pair
        // brackets timeUs.
        if (nextBlockPosition < this.dataEnd) {
            long nextTimeUs = (Math.max(0L, nextBlockPosition - this.dataStart) * 8000000L) / bitrate;
            SeekPosition second = new SeekPosition(nextTimeUs, nextBlockPosition);
            return new SeekPointPair(first, second);
        }
        return new SeekPointPair(first, first);
    }

    @Override
    public long g() {
        return this.durationUs;
    }
}
