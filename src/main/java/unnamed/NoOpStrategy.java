package unnamed;

import com.google.android.material.shape.ShapePath;

/** Rounded corner: a quarter arc of the corner radius (family 0 and the fallback). */
public final class NoOpStrategy extends OffsetStrategy {
    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        float r = radius * interpolation;
        shapePath.reset(0, r, 180, 180 - angle);
        shapePath.addArc(0, 0, 2 * r, 2 * r, 180, angle);
    }
}
