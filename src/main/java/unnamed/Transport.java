package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Publishes log buffers, and logs named calls (Play Core style: a method name and its
 * arguments, formatted into one info line).
 */
public interface Transport {

    default void publish(InputBuffer buffer) {
        Log.d("Transport", "publish " + buffer);
    }

    default void invoke(String message, Object[] args) {
        Log.i("PlayCore", args.length == 0 ? message : String.format(Locale.US, message, args));
    }
}
