package unnamed;

import android.util.Log;

/** Receives a failure from background work. Implementers that do not handle it get it logged. */
public interface ErrorCallback {

    default void onError(Throwable error) {
        Log.w("ErrorCallback", getClass().getSimpleName() + " failed", error);
    }
}
