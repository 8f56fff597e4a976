/*
 * Static helpers over the platform back-invocation API: they look up a view's dispatcher, wrap a
 * Runnable as an OnBackInvokedCallback, and register or unregister it. Dispatcher and callback are
 * passed as Object and cast back here, and unregistering needs the same callback object that was
 * registered.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatcherCompat {
    public static OnBackInvokedDispatcher findBackDispatcher(final View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createCallback(final Runnable runnable) {
        Objects.requireNonNull(runnable);
        return new OnBackInvokedCallback() {
            public final void onBackInvoked() {
                runnable.run();
            }
        };
    }

    /**
     * Registers at priority 1000000, the platform's PRIORITY_OVERLAY, so this callback runs ahead
     * of default-priority ones.
     */
    public static void registerCallback(final Object dispatcher, final Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback)callback);
    }

    public static void unregisterCallback(final Object dispatcher, final Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback)callback);
    }
}
