package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** The crash handler; handling is true while an uncaught exception is being written. */
public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final AtomicBoolean handling = new AtomicBoolean(false);
    public final Thread.UncaughtExceptionHandler next;

    public ExceptionHandler(Thread.UncaughtExceptionHandler next) {
        this.next = next;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        handling.set(true);
        try {
            if (next != null) {
                next.uncaughtException(thread, error);
            }
        } finally {
            handling.set(false);
        }
    }
}
