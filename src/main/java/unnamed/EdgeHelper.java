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
        return axis.k();
    }

    public int getEnd() {
        return axis.g();
    }

    public int getSpace() {
        return axis.l();
    }

    public int getViewStart(View view) {
        return axis.e(view);
    }

    public int getViewEnd(View view) {
        return axis.b(view);
    }

    public int getViewSize(View view) {
        return axis.c(view);
    }

    public void onLayoutComplete() {
        lastSpace = getSpace();
    }
}
