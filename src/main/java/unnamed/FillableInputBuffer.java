package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One input buffer of an encoder: its bytes (field buffer), whether it was already submitted or
 * cancelled (terminated), its timestamp (setPresentationTimeUs), submit (submit) and cancel (cancel).
 */
public final class FillableInputBuffer {
    public final ByteBuffer buffer;
    public final AtomicBoolean terminated = new AtomicBoolean();
    public long timestampUs;
    private final OutcomeCallback owner;

    public FillableInputBuffer(ByteBuffer buffer, OutcomeCallback owner) {
        this.buffer = buffer;
        this.owner = owner;
    }

    public void setPresentationTimeUs(long timestampUs) {
        this.timestampUs = timestampUs;
    }

    /** Submits the filled buffer to its owner; false if it was already submitted or cancelled. */
    public boolean submit() {
        if (terminated.getAndSet(true)) {
            return false;
        }
        owner.onSuccess(this);
        return true;
    }

    /** Gives the buffer back to its owner empty; false if it was already submitted or cancelled. */
    public boolean cancel() {
        if (terminated.getAndSet(true)) {
            return false;
        }
        buffer.clear().limit(0);
        owner.onSuccess(this);
        return true;
    }
}
