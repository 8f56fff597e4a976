package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/** Window insets handed to a coordinator behavior. */
public final class WindowInsets2 {
    public final WindowInsetsCompat insets;

    public WindowInsets2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    /** The system bar insets (status, navigation and caption bars). */
    public Insets systemBars() {
        return insets.getInsets(WindowInsetsCompat.Type.systemBars());
    }
}
