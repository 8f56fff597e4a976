package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The coroutine dispatcher of the main thread: blocks are posted to a handler of the main looper.
 * The immediate variant runs a block in place when the caller is already on that looper.
 */
public final class MainDispatcher extends MainCoroutineDispatcher {
    private final Handler handler;
    private final boolean invokeImmediately;
    private volatile MainDispatcher immediate;

    public MainDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        if (invokeImmediately) {
            this.immediate = this;
        }
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        MainDispatcher result = immediate;
        if (result == null) {
            result = new MainDispatcher(handler, true);
            immediate = result;
        }
        return result;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (!handler.post(block)) {
            throw new java.util.concurrent.CancellationException(
                    "The task was rejected, the handler underlying the dispatcher '" + this + "' was closed");
        }
    }

    @Override
    public String toString() {
        return invokeImmediately ? "Dispatchers.Main.immediate" : "Dispatchers.Main";
    }
}
