/*
 * Runs subclass work through execute and passes any Exception to the optional callback; with no
 * callback the exception is dropped, and Errors still propagate.
 */
package unnamed;

public abstract class SafeRunnable implements Runnable {

    public final ErrorCallback callback;

    public SafeRunnable() {
        this.callback = null;
    }

    public SafeRunnable(ErrorCallback callback) {
        this.callback = callback;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (callback != null) callback.onError(e);
        }
    }
}
