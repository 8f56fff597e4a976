package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/** Fallback interpolators for when the theme defines no motion easing. */
public final class Interpolators {
    private Interpolators() {
    }

    public static final TimeInterpolator LINEAR = new LinearInterpolator();

    /** Material 3 emphasized easing. */
    public static final TimeInterpolator EMPHASIZED = new PathInterpolator(emphasizedPath());

    private static Path emphasizedPath() {
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.cubicTo(0.05f, 0f, 0.133333f, 0.06f, 0.166666f, 0.4f);
        path.cubicTo(0.208333f, 0.82f, 0.25f, 1f, 1f, 1f);
        return path;
    }
}
