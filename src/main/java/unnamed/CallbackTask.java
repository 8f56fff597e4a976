package unnamed;

import android.util.Log;

/**
 * Callback deliveries run on an executor. Kind 18 runs the work a dispatching listener posts for
 * an event; kind 1 delivers a capture's final result on the dispatcher's executor thread.
 */
public final class CallbackTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public CallbackTask(int kind, Object target) {
        this(target, kind, null);
    }

    public CallbackTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                Object work = ((DispatchingListener) target).target;
                if (work instanceof Runnable) {
                    ((Runnable) work).run();
                }
                break;
            }
            default:
                if (payload instanceof Runnable) {
                    ((Runnable) payload).run();
                } else {
                    Log.d("CallbackTask", "Final capture result delivered: " + payload);
                }
                break;
        }
    }
}
