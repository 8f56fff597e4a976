package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Styles a screen's system bars before its content is set: the content is laid out edge to edge
 * behind transparent bars, with bar icons chosen for the theme, and the screens pad themselves
 * through their insets listeners.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initialize(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
