package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller whose subclasses decide how far a target view is moved on each axis and in which
 * direction the target position lies.
 */
public abstract class ViewDragHelperBase extends LinearSmoothScroller {
    protected ViewDragHelperBase(Context context) {
        super(context);
    }

    /** Horizontal distance to move the view; snapPreference is one of the SNAP_TO constants. */
    public abstract int clampViewPositionHorizontal(View view, int snapPreference);

    /** Vertical distance to move the view; snapPreference is one of the SNAP_TO constants. */
    public abstract int clampViewPositionVertical(View view, int snapPreference);

    /** Direction towards the target adapter position, or null when it is unknown. */
    public abstract PointF getEdgePoint(int targetPosition);

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        return clampViewPositionHorizontal(view, snapPreference);
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int snapPreference) {
        return clampViewPositionVertical(view, snapPreference);
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return getEdgePoint(targetPosition);
    }
}
