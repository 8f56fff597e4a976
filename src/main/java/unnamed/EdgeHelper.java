package unnamed;

import android.view.View;

/**
 * Edges and sizes along a list's layout axis, read through an orientation helper. lastSpace is the
 * space at the last completed layout (MIN_VALUE before the first).
 */
public final class EdgeHelper {
    public final OrientationHelperBase axis;
    public int lastSpace = Integer.MIN_VALUE;

    public EdgeHelper(OrientationHelperBase axis) {
        this.axis = axis;
    }

    public int getStart() {
        return axis.getStartAfterPadding();
    }

    public int getEnd() {
        return axis.getEndAfterPadding();
    }

    public int getSpace() {
        return axis.getTotalSpace();
    }

    public int getViewStart(View view) {
        return axis.getDecoratedStart(view);
    }

    public int getViewEnd(View view) {
        return axis.getDecoratedEnd(view);
    }

    public int getViewSize(View view) {
        return axis.getDecoratedMeasurement(view);
    }

    public void onLayoutComplete() {
        lastSpace = getSpace();
    }
}
