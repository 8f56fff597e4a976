package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Shape background that remembers its fill and the summed elevation of its view's ancestors, so
 * the elevation overlay is drawn for the absolute elevation.
 */
public class OffsetOwner extends MaterialShapeDrawable {
    public final OffsetState state = new OffsetState();

    public OffsetOwner(Context context) {
        state.tracker = new Tracker(context);
    }

    @Override
    public void setFillColor(ColorStateList fillColor) {
        state.fillColor = fillColor;
        super.setFillColor(fillColor);
    }

    /** Applies state.offset as the parent elevation after ViewOffsetHelper changed it. */
    public void notifyOffsetChanged() {
        setParentAbsoluteElevation(state.offset);
    }
}
