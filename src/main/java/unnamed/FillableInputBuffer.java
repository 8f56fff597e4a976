package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One input buffer of an encoder: its bytes (field c), whether it was already submitted or
 * cancelled (f), its timestamp (b), submit (method c) and cancel (a).
 */
public final class FillableInputBuffer {
    public final ByteBuffer c;
    public final AtomicBoolean f = new AtomicBoolean();
    public long timestampUs;
    private final OutcomeCallback owner;

    public FillableInputBuffer(ByteBuffer buffer, OutcomeCallback owner) {
        this.c = buffer;
        this.owner = owner;
    }

    public void b(long timestampUs) {
        this.timestampUs = timestampUs;
    }

    /** Submits the filled buffer to its owner; false if it was already submitted or cancelled. */
    public boolean c() {
        if (f.getAndSet(true)) {
            return false;
        }
        owner.onSuccess(this);
        return true;
    }

    /** Gives the buffer back unfilled; false if it was already submitted or cancelled. */
    public boolean a() {
        if (f.getAndSet(true)) {
            return false;
        }
        c.clear();
        return true;
    }
}
