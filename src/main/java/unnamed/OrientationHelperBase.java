package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Measures children and space along one axis of a layout manager, so layout code can be written
 * once for both orientations. lastTotalSpace is the total space at the last layout (MIN_VALUE before any), layoutManager the
 * layout manager and tmpRect a scratch rectangle.
 */
public abstract class OrientationHelperBase {
    public int lastTotalSpace = Integer.MIN_VALUE;
    public final Object layoutManager;
    public final Object tmpRect = new Rect();

    protected OrientationHelperBase(ListLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Decorated end of the view, margin included. */
    public abstract int getDecoratedEnd(View view);

    /** Size of the view along the axis, margins included. */
    public abstract int getDecoratedMeasurement(View view);

    /** Size of the view across the axis, margins included. */
    public abstract int getDecoratedMeasurementInOther(View view);

    /** Decorated start of the view, margin included. */
    public abstract int getDecoratedStart(View view);

    /** End of the layout (its size along the axis). */
    public abstract int getEnd();

    /** End of the layout minus its end padding. */
    public abstract int getEndAfterPadding();

    /** End padding. */
    public abstract int getEndPadding();

    /** Measure mode along the axis. */
    public abstract int getMode();

    /** Measure mode across the axis. */
    public abstract int getModeInOther();

    /** Start of the layout after padding. */
    public abstract int getStartAfterPadding();

    /** Space between the paddings. */
    public abstract int getTotalSpace();

    /** End of the view's transformed bounds. */
    public abstract int getTransformedEndWithDecoration(View view);

    /** Start of the view's transformed bounds. */
    public abstract int getTransformedStartWithDecoration(View view);

    /** Moves all children by offset along the axis. */
    public abstract void offsetChildren(int offset);

    /** Change in total space since the last layout; 0 before the first. */
    public int getTotalSpaceChange() {
        return lastTotalSpace == Integer.MIN_VALUE ? 0 : getTotalSpace() - lastTotalSpace;
    }

    /** Records the total space once a layout finishes. */
    public void onLayoutComplete() {
        lastTotalSpace = getTotalSpace();
    }
}
