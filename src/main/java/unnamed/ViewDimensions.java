package unnamed;

import android.graphics.Rect;
import android.util.Rational;

/**
 * The sensor geometry a view maps touch points onto: the crop rectangle (guarded by this object's
 * lock) and its aspect ratio.
 */
public final class ViewDimensions {
    public Rational aspectRatio;
    public Rect cropRect;
}
