package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads the splash screen's icon drawable from the theme's resource. */
public final class z55 {
    private z55() {
    }

    public static Drawable a(Context context, int resourceId) {
        return ContextCompat.getDrawable(context, resourceId);
    }
}
