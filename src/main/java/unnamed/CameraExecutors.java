package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Shared executors of the camera code: direct, main thread and a small IO pool. */
public final class CameraExecutors {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile IoExecutor io;

    private CameraExecutors() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }

    public static Executor mainExecutor() {
        return command -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                MAIN.post(command);
            }
        };
    }

    /** Up to two threads for file and image IO. */
    public static IoExecutor ioExecutor() {
        if (io == null) {
            synchronized (CameraExecutors.class) {
                if (io == null) {
                    io = new IoExecutor(2);
                }
            }
        }
        return io;
    }
}
