package unnamed;

import java.util.ArrayDeque;

/**
 * Runs queued items in order. Once `finished` is set and the queue is empty, the listener is told
 * that everything is done.
 */
public final class PendingQueueController {
    public final ArrayDeque<Runnable> pendingItems = new ArrayDeque<>();
    public final CompletionListener listener;
    public boolean finished;

    public PendingQueueController(CompletionListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the pending items oldest first, then signals completion if no more will be added.
     */
    public void processNext() {
        Runnable next;
        while ((next = pendingItems.pollFirst()) != null) {
            next.run();
        }
        if (finished) {
            listener.onComplete();
        }
    }
}
