package unnamed;

/**
 * Posts work to a looper thread and keeps the state it produces: pendingCount counts posted
 * work not yet completed, lastResult is the last completion value.
 */
public final class HandlerDispatcher {
    public final Object handler;
    public final Object messagePool;
    public Object state;
    public Object lastResult;
    public int pendingCount;

    public HandlerDispatcher(LooperHandler handler, MessagePool messagePool, Object initialState) {
        this.handler = handler;
        this.messagePool = messagePool;
        this.state = initialState;
    }

    public final void post(Runnable task) {
        ((LooperHandler) handler).handler.post(task);
    }

    /** Marks one piece of posted work as done with its result. */
    public final void completeWith(int result) {
        if (pendingCount > 0) {
            pendingCount--;
        }
        lastResult = result;
    }
}
