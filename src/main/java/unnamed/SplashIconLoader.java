package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads the splash screen's icon drawable from the theme's resource. */
public final class SplashIconLoader {
    private SplashIconLoader() {
    }

    public static Drawable loadIconDrawable(Context context, int resourceId) {
        return ContextCompat.getDrawable(context, resourceId);
    }
}
