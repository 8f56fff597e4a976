package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A cell a waiter parks on. `state` holds the current owner or pending value and is cleared
 * through STATE_UPDATER when the cell is released; resume hands a value to the waiter once.
 */
public final class ResultCell {
    public static final AtomicReferenceFieldUpdater<ResultCell, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ResultCell.class, Object.class, "state");
    public volatile Object state;
    public final Resumable waiter;
    private final AtomicBoolean resumed = new AtomicBoolean();

    public ResultCell(Object state, Resumable waiter) {
        this.state = state;
        this.waiter = waiter;
    }

    /**
     * Resumes the waiter with the value; only the first call has an effect.
     */
    public void resume(Object value) {
        if (resumed.compareAndSet(false, true)) {
            waiter.resumeWith(value);
        }
    }
}
