package unnamed;

import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;

/** Tints drawables the same way on every API level. */
public final class DrawableTints {
    private DrawableTints() {
    }

    /** Tints the drawable itself; call mutate() first when it is shared. */
    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
