/*
 * Lends decoder input buffers from a fixed pool one at a time. A returned buffer timestamped
 * before the start position is recycled; any other is queued with a sequence number.
 * dequeueOutputBuffer drains queued buffers whose time is not past readPositionUs and decodes each
 * through the subclass hooks. It fills one of two output buffers on end of stream, or when the
 * subclass reports output.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class BufferPipeline implements BufferSource {

    /**
     * Pool of ten input buffers ready to lend; recycled buffers are cleared before they return
     * here.
     */
    public final ArrayDeque<DecoderInputBuffer> freeBuffers = new ArrayDeque<>();
    /**
     * Two output buffers, each given an OutputBufferOwner; once both are taken,
     * dequeueOutputBuffer returns null without consuming input.
     */
    public final ArrayDeque<DecoderOutputBuffer> outputBuffers;
    public final ArrayDeque<DecoderInputBuffer> queuedBuffers;

    public long readPositionUs;
    public long startPositionUs;

    /**
     * The single input buffer on loan. It must be null before another can be dequeued, and it is
     * reset on release or flush.
     */
    public DecoderInputBuffer currentBuffer;
    public long nextSequenceNumber;

    public BufferPipeline() {
        for (int i = 0; i < 10; i++) {
            freeBuffers.add(new DecoderInputBuffer(1));
        }
        outputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            OutputBufferOwner owner = new OutputBufferOwner(8, this);
            DecoderOutputBuffer output = new DecoderOutputBuffer();
            output.owner = owner;
            outputBuffers.add(output);
        }
        queuedBuffers = new ArrayDeque<>();
        // -9223372036854775807L marks an unset time
        startPositionUs = -9223372036854775807L;
    }

    @Override
    public void onStarted() {
    }

    public abstract boolean shouldOutputBuffer();

    public abstract void decodeBuffer(DecoderInputBuffer buffer);

    public abstract ConstraintList createOutputBuffer();

    @Override
    public final void setStartPositionUs(long startPositionUs) {
        this.startPositionUs = startPositionUs;
    }

    @Override
    public final void setReadPositionUs(long readPositionUs) {
        this.readPositionUs = readPositionUs;
    }

    @Override
    public final Object dequeueInputBuffer() {
        Checks.checkState(currentBuffer == null);
        if (freeBuffers.isEmpty()) {
            return null;
        }
        currentBuffer = freeBuffers.pollFirst();
        return currentBuffer;
    }

    @Override
    public final void releaseOutputBuffer(Buffer generic) {
        Checks.checkArgument(generic == currentBuffer);
        DecoderInputBuffer buffer = (DecoderInputBuffer) generic;

        // flag 4 marks the end of the stream; buffers before the start position are dropped
        if (!buffer.hasFlag(4)
                && buffer.timeUs != Long.MIN_VALUE
                && startPositionUs != -9223372036854775807L
                && buffer.timeUs < startPositionUs) {
            // Example: with startPositionUs 1,000,000, a buffer at 400,000 without flag 4 lands
            // here. An unset start, an unset buffer time or flag 4 always queues the buffer
            // instead.
            buffer.clear();
            freeBuffers.add(buffer);
        } else {
            // Sequence numbers count up in release order and restart at zero on flush.
            buffer.sequenceNumber = nextSequenceNumber;
            nextSequenceNumber = nextSequenceNumber + 1;
            queuedBuffers.add(buffer);
        }
        currentBuffer = null;
    }

    @Override
    public void flush() {
        // Flush returns every queued and lent buffer to the pool but leaves startPositionUs and
        // the output buffers as they are.
        nextSequenceNumber = 0L;
        readPositionUs = 0;
        while (!queuedBuffers.isEmpty()) {
            DecoderInputBuffer buffer = queuedBuffers.poll();
            buffer.clear();
            freeBuffers.add(buffer);
        }
        if (currentBuffer != null) {
            currentBuffer.clear();
            freeBuffers.add(currentBuffer);
            currentBuffer = null;
        }
    }

    @Override
    public DecoderOutputBuffer dequeueOutputBuffer() {
        if (!outputBuffers.isEmpty()) {
            while (true) {
                if (queuedBuffers.isEmpty()) {
                    break;
                }
                // Queued buffers are consumed in order and only up to readPositionUs; the first
                // later buffer stops the drain, even if a buffer behind it is earlier.
                if (queuedBuffers.peek().timeUs > readPositionUs) {
                    break;
                }
                DecoderInputBuffer buffer = queuedBuffers.poll();
                // End of stream yields an output carrying only flag 4, without decoding.
                if (buffer.hasFlag(4)) {
                    DecoderOutputBuffer output = outputBuffers.pollFirst();
                    output.addFlag(4);
                    buffer.clear();
                    freeBuffers.add(buffer);
                    return output;
                }
                decodeBuffer(buffer);
                // Buffers that give no output are still decoded, then cleared and recycled, and
                // the loop moves on to the next one.
                if (shouldOutputBuffer()) {
                    ConstraintList constraints = createOutputBuffer();
                    DecoderOutputBuffer output = outputBuffers.pollFirst();

                    output.timeUs = buffer.timeUs;
                    output.content = constraints;
                    output.offsetUs = buffer.timeUs;
                    buffer.clear();
                    freeBuffers.add(buffer);
                    return output;
                }
                buffer.clear();
                freeBuffers.add(buffer);
            }
        }
        return null;
    }

}
