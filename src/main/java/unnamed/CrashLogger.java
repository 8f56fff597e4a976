package unnamed;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Error reporting shared by the shrunk code: the log calls write a warning and go on, the fail
 * calls stand for the throw sites of the code they came from and throw. An instance is a role
 * picked by kind; kind 10 pads a screen's root by the system bar insets.
 */
public final class CrashLogger implements OnApplyWindowInsetsListener, Configuration2 {
    public static final String TAG = "PhotoFlowInspector";

    public final int kind;

    public CrashLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 10: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            default:
                return insets;
        }
    }

    public static void log(String message, Exception e) {
        Log.w(TAG, message, e);
    }

    public static void log(String message, String detail) {
        Log.w(TAG, message + detail);
    }

    public static void logMessage(String message, String detail) {
        Log.w(TAG, message + detail);
    }

    /** A state that the code never expects was reached. */
    public static void report() {
        throw new IllegalStateException();
    }

    /** A call that no listener handles: the code it came from always threw here. */
    public static void flush() {
        throw new IllegalStateException("Unhandled key event listener");
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void failWithSid(int sid, String message) {
        throw new IllegalStateException(message + Integer.toHexString(sid));
    }
}
