package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.PathInterpolator;

/** Base of the predictive-back animations of a sheet: the view and the progress easing. */
public abstract class BackProgressHelper {
    public final TimeInterpolator interpolator = new PathInterpolator(0.1f, 0.1f, 0f, 1f);
    public final View view;

    protected BackProgressHelper(View view) {
        this.view = view;
    }
}
