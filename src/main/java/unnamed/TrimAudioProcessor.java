/*
 * Trims PCM audio by dropping trimStartFrames at the start and holding back the last trimEndFrames
 * in a buffer. configure accepts only PCM and marks the processor active; onStart then sizes the
 * hold-back buffer and the skip count from the frame size. queueInput skips and forwards bytes,
 * getOutput flushes held bytes once the base stream has ended, and trimmedFrames counts dropped
 * frames.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class TrimAudioProcessor extends AudioProcessorBase {
    public boolean active;
    public byte[] buffer;
    public int pendingBytes;
    public int remainingSkipBytes;
    public long trimmedFrames;
    public int trimStartFrames;
    public int trimEndFrames;

    @Override
    public final AudioFormat configure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        if (!AtomTypes.isPcmEncoding(audioFormat.encoding)) {
            throw new UnhandledAudioFormatException(audioFormat);
        }
        this.active = true;
        if (this.trimStartFrames == 0 && this.trimEndFrames == 0) {
            return AudioFormat.NOT_SET;
        }
        return audioFormat;
    }

    @Override
    public final void onStart() {
        if (this.active) {
            this.active = false;
            // Sizes are in bytes: with 4 bytes per frame and trimEndFrames 2, the buffer holds 8
            // bytes; active is cleared, so a later onStart keeps these sizes.
            this.buffer = new byte[this.trimEndFrames * this.inputFormat.bytesPerFrame];
            this.remainingSkipBytes = this.trimStartFrames * this.inputFormat.bytesPerFrame;
        }
        this.pendingBytes = 0;
    }

    @Override
    public final boolean isEnded() {
        return super.isEnded() && this.pendingBytes == 0;
    }

    @Override
    public final ByteBuffer getOutput() {
        if (super.isEnded()) {
            int pending = this.pendingBytes;
            if (pending > 0) {
                replaceOutputBuffer(pending).put(this.buffer, 0, this.pendingBytes).flip();
                this.pendingBytes = 0;
            }
        }
        return super.getOutput();
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - position;
        if (remaining == 0) {
            return;
        }
        // Start trimming consumes input until remainingSkipBytes reaches 0, and nothing is output
        // while any remain.
        int min = Math.min(remaining, this.remainingSkipBytes);
        this.trimmedFrames += min / this.inputFormat.bytesPerFrame;
        this.remainingSkipBytes -= min;
        inputBuffer.position(position + min);
        if (this.remainingSkipBytes > 0) {
            return;
        }
        int inputBytes = remaining - min;
        // Bytes that no longer fit in the end buffer and can be output now.
        int length = (this.pendingBytes + inputBytes) - this.buffer.length;
        ByteBuffer outputBuffer = replaceOutputBuffer(length);
        // Example: with an 8-byte buffer that is full and 12 new bytes, length is 12, so all 8
        // held bytes and the first 4 input bytes are output, and the last 8 input bytes become the
        // new held tail.
        int fromPending = AtomTypes.clamp(length, 0, this.pendingBytes);
        outputBuffer.put(this.buffer, 0, fromPending);
        int fromInput = AtomTypes.clamp(length - fromPending, 0, inputBytes);
        inputBuffer.limit(inputBuffer.position() + fromInput);
        outputBuffer.put(inputBuffer);
        inputBuffer.limit(limit);
        int leftover = inputBytes - fromInput;
        int stillPending = this.pendingBytes - fromPending;
        this.pendingBytes = stillPending;
        byte[] bArr = this.buffer;
        // Held bytes that were not sent shift to the front before the leftover input is appended
        // after them.
        System.arraycopy(bArr, fromPending, bArr, 0, stillPending);
        inputBuffer.get(this.buffer, this.pendingBytes, leftover);
        this.pendingBytes += leftover;
        outputBuffer.flip();
    }

    @Override
    public final long getAdjustedTimestampUs(long timestampUs) {
        // Shifts the timestamp back by the duration of both trims, never below zero.
        return Math.max(0L, timestampUs - AtomTypes.scaleLargeTimestamp(this.trimEndFrames + this.trimStartFrames, this.inputFormat.sampleRate));
    }

    @Override
    public final void onQueueEndOfStream() {
        // While still active, held bytes are counted as trimmed and dropped rather than flushed.
        if (this.active) {
            int pending = this.pendingBytes;
            if (pending > 0) {
                this.trimmedFrames += pending / this.inputFormat.bytesPerFrame;
            }
            this.pendingBytes = 0;
        }
    }

    @Override
    public final void onReset() {
        this.buffer = AtomTypes.EMPTY_BYTES;
    }
}
