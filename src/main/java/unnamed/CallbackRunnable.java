package unnamed;

/**
 * Posted callbacks. With a sink, kind and payload it runs the same task as TaskRunnable4 (kind 15
 * shows a scan status on the AI scan screen). Kind 7 with one argument tells a release callback
 * that its resource is gone.
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public CallbackRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    public CallbackRunnable(int kind, ReleaseCallback callback) {
        this.target = callback;
        this.kind = kind;
        this.payload = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((ReleaseCallback) target).onReleased();
                break;
            default:
                new TaskRunnable4(target, kind, payload).run();
                break;
        }
    }
}
