/*
 * Batches sample metadata for TrueHD streams. Once checkForTrueHdSync has seen a sync header,
 * queueSampleMetadata accumulates consecutive samples and writes them as one sample. It flushes
 * every 16 samples or when outputQueuedSampleMetadata is called. Before a sync is seen, queued
 * samples are only argument-checked and are otherwise ignored.
 */
package unnamed;

public final class TrueHdSampleBuffer {
    public final byte[] headerBuffer;
    public int lastOffset;
    public int sampleCount;
    public boolean sampleEncryptionFound;
    public int sampleFirstFlags;
    public long sampleTimeUs;
    public int sampleTotalSize;

    public TrueHdSampleBuffer() {
        this.headerBuffer = new byte[10];
    }

    public final void outputQueuedSampleMetadata(SampleTrackOutput sampleTrackOutput, CryptoData cryptoData) {
        if (this.sampleCount > 0) {
            sampleTrackOutput.writeSampleMetadata(this.sampleTimeUs, this.sampleFirstFlags, this.sampleTotalSize, this.lastOffset, cryptoData);
            this.sampleCount = 0;
        }
    }

    public final void queueSampleMetadata(
        SampleTrackOutput sampleTrackOutput,
        long presentationTimeUs,
        int flags,
        int size,
        int offset,
        CryptoData cryptoData) {
        // The last recorded offset must not exceed this sample's offset plus its size.
        Assertions2.checkArgument("TrueHD chunk samples must be contiguous in the sample queue.", this.lastOffset <= size + offset);
        if (this.sampleEncryptionFound) {
            this.sampleCount++;
            // The first sample of a batch fixes the time and flags; later samples only add their
            // size and move lastOffset. Example: sizes 100, 120 and 90 write one 310-byte sample
            // at the first sample's time.
            if (this.sampleCount == 1) {
                this.sampleTimeUs = presentationTimeUs;
                this.sampleFirstFlags = flags;
                this.sampleTotalSize = 0;
            }
            this.sampleTotalSize += size;
            this.lastOffset = offset;
            if (this.sampleCount >= 16) {
                outputQueuedSampleMetadata(sampleTrackOutput, cryptoData);
            }
        }
    }

    public final void checkForTrueHdSync(ExtractorInput extractorInput) {
        if (this.sampleEncryptionFound) {
            return;
        }
        byte[] header = this.headerBuffer;
        int i = 0;
        extractorInput.pushBack(header, 0, 10);
        extractorInput.resetPeekPosition();
        // Bytes 4 to 6 must match fixed values, and byte 7 is compared with its low bit masked. On
        // a match, i becomes 40 shifted left by 0 to 7 bits, which is never zero, so any match
        // sets the flag for good.
        if (header[4] == -8 && header[5] == 114 && header[6] == 111 && (header[7] & 254) == 186) {
            if ((header[7] & 255) == 187) {
                i = 1;
            }
            i = 40 << ((header[i != 0 ? 9 : 8] >> 4) & 7);
        }
        if (i != 0) {
            this.sampleEncryptionFound = true;
        }
    }
}
