package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Measures children and space along one axis of a layout manager, so layout code can be written
 * once for both orientations. a is the total space at the last layout (MIN_VALUE before any), b the
 * layout manager and c a scratch rectangle.
 */
public abstract class OrientationHelperBase {
    public int a = Integer.MIN_VALUE;
    public final Object b;
    public final Object c = new Rect();

    protected OrientationHelperBase(ListLayoutManager layoutManager) {
        this.b = layoutManager;
    }

    /** Decorated end of the view, margin included. */
    public abstract int b(View view);

    /** Size of the view along the axis, margins included. */
    public abstract int c(View view);

    /** Size of the view across the axis, margins included. */
    public abstract int d(View view);

    /** Decorated start of the view, margin included. */
    public abstract int e(View view);

    /** End of the layout (its size along the axis). */
    public abstract int f();

    /** End of the layout minus its end padding. */
    public abstract int g();

    /** End padding. */
    public abstract int h();

    /** Measure mode along the axis. */
    public abstract int i();

    /** Measure mode across the axis. */
    public abstract int j();

    /** Start of the layout after padding. */
    public abstract int k();

    /** Space between the paddings. */
    public abstract int l();

    /** End of the view's transformed bounds. */
    public abstract int m(View view);

    /** Start of the view's transformed bounds. */
    public abstract int n(View view);

    /** Moves all children by offset along the axis. */
    public abstract void o(int offset);

    /** Change in total space since the last layout; 0 before the first. */
    public int getTotalSpaceChange() {
        return a == Integer.MIN_VALUE ? 0 : l() - a;
    }

    /** Records the total space once a layout finishes. */
    public void onLayoutComplete() {
        a = l();
    }
}
