/*
 * Pools sample buffers for export. Spent buffers go back to a free queue, each sample's timestamp
 * is shifted onto a running timeline across items, and samples past an item's end are dropped.
 * getInputBuffer hands out the current buffer, queueCurrentBuffer moves it to the pending or free
 * queue, and recycleOldestBuffer returns the oldest pending buffer to the free queue.
 * bufferedBytes and limitReached track pooled memory; once the limit is hit, no new buffers are
 * created.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class InputBufferQueue extends BaseSampleExporter implements SampleInput {
    /**
     * A shared zero-capacity direct buffer assigned to each newly created InputBuffer.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
    public final ConcurrentLinkedQueue freeBuffers;
    public final Format2 frameWriter;
    /**
     * A fixed offset in microseconds, added to every queued timestamp and to the end bound of the
     * drop check.
     */
    public final long maxDurationUs;
    public final ConcurrentLinkedQueue pendingBuffers;
    public final AtomicLong totalDurationUs;
    /**
     * Capacity in bytes of pooled buffers. Taking a free buffer subtracts its capacity and
     * queueing adds it back, until limitReached freezes the count.
     */
    public long bufferedBytes;
    public InputBuffer currentBuffer;
    public volatile boolean endOfStream;
    public boolean frameDropped;
    public boolean hasEndTimestamp;
    public boolean limitReached;
    public long pendingTimestampUs;

    public InputBufferQueue(Format2 format, AudioSettings audioSettings, ExportContext exportContext, ProofExportWriter proofExportWriter, long maxDurationUs) {
        super(format, exportContext);
        this.frameWriter = format;
        this.maxDurationUs = maxDurationUs;
        this.totalDurationUs = new AtomicLong();
        this.freeBuffers = new ConcurrentLinkedQueue();
        this.pendingBuffers = new ConcurrentLinkedQueue();
        proofExportWriter.updateAudioFormat(audioSettings);
    }

    @Override
    public final void startItem(RendererConfig rendererConfig, long durationUs, Format2 format, boolean hasEndTimestamp) {
        // A new item's timestamps start where the earlier items' combined duration ended. For
        // example, after items of 2,000,000 and 3,000,000 us, the third item starts at 5,000,000
        // us.
        long previousDurationUs = this.totalDurationUs.get();
        this.pendingTimestampUs = previousDurationUs;
        this.hasEndTimestamp = hasEndTimestamp;
        this.totalDurationUs.addAndGet(durationUs);
        this.frameDropped = false;
    }

    @Override
    public final InputBuffer getInputBuffer() {
        // Returns the same buffer until queueCurrentBuffer clears it. After limitReached, a free
        // buffer is still reused but none is created, so this returns null when the free queue is
        // empty.
        if (this.currentBuffer == null) {
            InputBuffer inputBuffer = (InputBuffer) this.freeBuffers.poll();
            this.currentBuffer = inputBuffer;
            if (!this.limitReached) {
                if (inputBuffer == null) {
                    InputBuffer newBuffer = new InputBuffer(2);
                    this.currentBuffer = newBuffer;
                    newBuffer.data = EMPTY_BUFFER;
                } else {
                    long previousBytes = this.bufferedBytes;
                    Buffer buffer = inputBuffer.data;
                    buffer.getClass();
                    this.bufferedBytes = previousBytes - buffer.capacity();
                }
            }
        }
        return this.currentBuffer;
    }

    @Override
    public final SampleInput getInput(RendererConfig rendererConfig, Format2 format, int inputIndex) {
        return this;
    }

    @Override
    public final InputBuffer peekPendingBuffer() {
        return (InputBuffer) this.pendingBuffers.peek();
    }

    @Override
    public final Format2 getFormat() {
        return this.frameWriter;
    }

    @Override
    public final boolean isEndOfStream() {
        // True only after an end-of-stream buffer was queued and every pending buffer has been
        // recycled.
        return this.endOfStream && this.pendingBuffers.isEmpty();
    }

    @Override
    public final void release() {
    }

    @Override
    public final void recycleOldestBuffer() {
        // Throws NoSuchElementException if nothing is pending.
        InputBuffer inputBuffer = (InputBuffer) this.pendingBuffers.remove();
        inputBuffer.clear();
        inputBuffer.timeUs = 0L;
        this.freeBuffers.add(inputBuffer);
    }

    @Override
    public final boolean queueCurrentBuffer() {
        InputBuffer inputBuffer = this.currentBuffer;
        inputBuffer.getClass();
        this.currentBuffer = null;
        // A buffer with flag 4 sets endOfStream and is put in neither queue.
        if (inputBuffer.hasFlag(4)) {
            this.endOfStream = true;
        } else {
            long timeUs = inputBuffer.timeUs + this.pendingTimestampUs + this.maxDurationUs;
            inputBuffer.timeUs = timeUs;
            // Without an end timestamp, a sample at or past the end of all items so far drops the
            // rest of the item. With offset 0, item start 5,000,000 and total 8,000,000, a sample
            // at 3,000,000 us becomes 8,000,000 and is dropped. frameDropped stays set until the
            // next startItem.
            if (!this.hasEndTimestamp && timeUs >= this.totalDurationUs.get() + this.maxDurationUs) {
                this.frameDropped = true;
            }
            if (this.frameDropped) {
                inputBuffer.clear();
                inputBuffer.timeUs = 0L;
                this.freeBuffers.add(inputBuffer);
            } else {
                this.pendingBuffers.add(inputBuffer);
            }
        }
        if (!this.limitReached) {
            int size = this.pendingBuffers.size() + this.freeBuffers.size();
            long previousBytes = this.bufferedBytes;
            Buffer buffer = inputBuffer.data;
            buffer.getClass();
            long totalBytes = previousBytes + buffer.capacity();
            this.bufferedBytes = totalBytes;
            // With at least 10 buffers pooled, the limit is reached at 200 buffers or 2,097,152
            // bytes (2 MiB). After that the counters stop updating.
            this.limitReached = size >= 10 && (size >= 200 || totalBytes >= 2097152);
        }
        return true;
    }
}
