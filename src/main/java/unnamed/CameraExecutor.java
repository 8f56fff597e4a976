package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** Runs camera work in order on one background thread with its own handler. */
public final class CameraExecutor implements Executor {
    public final HandlerThread thread;
    public final Handler handler;

    public CameraExecutor(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new java.util.concurrent.RejectedExecutionException(thread.getName() + " is shutting down");
        }
    }
}
