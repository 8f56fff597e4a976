package unnamed;

import android.os.Message;

/** A reusable holder of a handler message; it goes back to the shared pool once sent. */
public final class PooledMessage {
    /** Holders kept for reuse at most. */
    public static final int MAX_POOL_SIZE = 50;

    public Message message;

    /** Sends the message to its handler and recycles this holder. */
    public void sendToTarget() {
        Message m = message;
        recycle();
        m.sendToTarget();
    }

    /** Clears the holder and returns it to the pool. */
    public void recycle() {
        message = null;
        synchronized (MessagePool.pool) {
            if (MessagePool.pool.size() < MAX_POOL_SIZE) {
                MessagePool.pool.add(this);
            }
        }
    }
}
