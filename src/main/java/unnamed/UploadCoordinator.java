package unnamed;

import java.util.ArrayDeque;

/**
 * Owns the queue of uploads waiting to be sent; buffers hand finished requests to it.
 */
public final class UploadCoordinator {
    public final UploadQueue queue = new UploadQueue();

    /**
     * First-in, first-out queue of upload requests, safe to use from several threads.
     */
    public static final class UploadQueue {
        private final ArrayDeque<UploadRequest> pending = new ArrayDeque<>();

        public synchronized void enqueue(UploadRequest request) {
            pending.addLast(request);
        }

        /**
         * Takes the oldest request, or null when none is waiting.
         */
        public synchronized UploadRequest poll() {
            return pending.pollFirst();
        }
    }
}
