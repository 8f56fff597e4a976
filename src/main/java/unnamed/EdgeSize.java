package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

/** The size of a shape corner, computed from the bounds it is drawn in. */
public interface EdgeSize extends CornerSize {
    float getSize(RectF bounds);

    @Override
    default float getCornerSize(RectF bounds) {
        return getSize(bounds);
    }
}
