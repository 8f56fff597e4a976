package unnamed;

import android.util.Log;

/** Logs a formatted diagnostic for the transport runtime. */
public final class Diagnostics {

    private Diagnostics() {
    }

    public static void report(String format, Object[] args) {
        Log.w("TransportRuntime", String.format(format, args));
    }
}
