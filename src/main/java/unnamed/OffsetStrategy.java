package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/** How a shape corner is drawn; ViewOffsetHelper.createStrategy picks one by corner family. */
public abstract class OffsetStrategy extends CornerTreatment {
    @Override
    public abstract void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius);
}
