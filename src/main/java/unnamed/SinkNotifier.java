package unnamed;

/**
 * Tells a frame sink's listener about the first rendered frame (kind 0) or a dropped frame
 * (kind 1).
 */
public final class SinkNotifier implements Runnable {
    public final ReminderStore store;
    public final int kind;

    public SinkNotifier(ReminderStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        FrameSinkState state = (FrameSinkState) store.sink;
        Object listener = state.listener;
        if (listener instanceof FrameTimingListener) {
            ((FrameTimingListener) listener).onFrame(kind == 0 ? 0 : -1, kind == 0 ? 0 : Long.MIN_VALUE);
        } else if (listener instanceof Runnable && kind == 0) {
            ((Runnable) listener).run();
        }
    }
}
