package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

/**
 * A screen whose lifecycle wires up its back handling. From API level DEFAULT_MODE (33) back
 * events come from the window's OnBackInvokedDispatcher, which exists only once the screen is
 * created.
 */
public final class ActivityHost {
    public static final int DEFAULT_MODE = 33;

    public final ComponentActivity activity;
    public final Lifecycle lifecycle;

    public ActivityHost(ComponentActivity activity) {
        this.activity = activity;
        this.lifecycle = activity.getLifecycle();
    }
}
