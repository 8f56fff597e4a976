package unnamed;

import android.os.Looper;

/** Creates the main-thread coroutine dispatcher over an asynchronous handler of the main looper. */
public final class DispatcherFactory {
    public MainDispatcher createDispatcher() {
        return new MainDispatcher(Handlers.forLooper(Looper.getMainLooper()), false);
    }
}
