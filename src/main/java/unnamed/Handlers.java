package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.core.os.HandlerCompat;

/** Handlers for a looper. */
public final class Handlers {
    private Handlers() {
    }

    /** An asynchronous handler (not held back by sync barriers) where the platform allows it. */
    public static Handler forLooper(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
