package unnamed;

import com.google.android.material.shape.ShapePath;

/** Cut corner: a straight line across the corner at the corner radius (family 1). */
public final class ElevationStrategy extends OffsetStrategy {
    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        float r = radius * interpolation;
        shapePath.reset(0, r, 180, 180 - angle);
        shapePath.lineTo((float) (Math.sin(Math.toRadians(angle)) * r),
                (float) (Math.sin(Math.toRadians(90 - angle)) * r));
    }
}
