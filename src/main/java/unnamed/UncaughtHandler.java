package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's uncaught-exception handler: records a crash, then hands it to the previous handler.
 * isHandlingException is set while a crash is being recorded, so non-fatal reports wait.
 */
public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    public final AtomicBoolean isHandlingException = new AtomicBoolean(false);
    public final Thread.UncaughtExceptionHandler previous;
    public final Thread.UncaughtExceptionHandler recorder;

    public UncaughtHandler(Thread.UncaughtExceptionHandler recorder, Thread.UncaughtExceptionHandler previous) {
        this.recorder = recorder;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        isHandlingException.set(true);
        try {
            if (recorder != null) {
                recorder.uncaughtException(thread, error);
            }
        } finally {
            isHandlingException.set(false);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
