package unnamed;

import android.content.Context;
import android.view.View;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;

/** Theme color lookups and color mixing used by screens and drawables. */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** The theme color of attr, or fallback when the theme does not define it. */
    public static int resolveColor(Context context, int attr, int fallback) {
        return MaterialColors.getColor(context, attr, fallback);
    }

    /** The theme color of attr in the view's context; throws when the theme lacks it. */
    public static int getThemeColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    /** Draws overlay over background, keeping the overlay's alpha. */
    public static int blend(int background, int overlay) {
        return ColorUtils.compositeColors(overlay, background);
    }

    /** Linear mix in ARGB: 0 gives from, 1 gives to. */
    public static int blend(int from, float fraction, int to) {
        return ColorUtils.blendARGB(from, to, fraction);
    }
}
