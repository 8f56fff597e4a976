package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The layout manager side of a list: the host's size (width, height), measure modes (widthMode,
 * heightMode), paddings, and child geometry including decoration insets.
 */
public class ListLayoutManager {
    public final ViewGroup host;
    public int widthMode;
    public int heightMode;
    public int width;
    public int height;

    public ListLayoutManager(ViewGroup host) {
        this.host = host;
        this.width = host.getWidth();
        this.height = host.getHeight();
    }

    /** Updates size and modes from the host's measure specs. */
    public void setMeasureSpecs(int widthSpec, int heightSpec) {
        widthMode = View.MeasureSpec.getMode(widthSpec);
        heightMode = View.MeasureSpec.getMode(heightSpec);
        width = View.MeasureSpec.getSize(widthSpec);
        height = View.MeasureSpec.getSize(heightSpec);
    }

    private static Rect insets(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof DecoratedLayoutParams ? ((DecoratedLayoutParams) lp).decorInsets : new Rect();
    }

    /** Measured height plus the decoration insets above and below. */
    public static int getDecoratedMeasuredHeight(View child) {
        Rect r = insets(child);
        return child.getMeasuredHeight() + r.top + r.bottom;
    }

    /** Measured width plus the decoration insets left and right. */
    public static int getDecoratedMeasuredWidth(View child) {
        Rect r = insets(child);
        return child.getMeasuredWidth() + r.left + r.right;
    }

    public int getPaddingBottom() {
        return host.getPaddingBottom();
    }

    public int getPaddingLeft() {
        return host.getPaddingLeft();
    }

    public int getPaddingRight() {
        return host.getPaddingRight();
    }

    public int getPaddingTop() {
        return host.getPaddingTop();
    }

    /** Writes the child's bounds, widened by its decoration insets and margins, into out. */
    public void getDecoratedBoundsWithMargins(View child, Rect out) {
        Rect r = insets(child);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        out.set(child.getLeft() - r.left - lp.leftMargin,
                child.getTop() - r.top - lp.topMargin,
                child.getRight() + r.right + lp.rightMargin,
                child.getBottom() + r.bottom + lp.bottomMargin);
    }

    /** Moves every child horizontally by dx. */
    public void offsetChildrenHorizontal(int dx) {
        for (int i = 0; i < host.getChildCount(); i++) {
            host.getChildAt(i).offsetLeftAndRight(dx);
        }
    }

    /** Moves every child vertically by dy. */
    public void offsetChildrenVertical(int dy) {
        for (int i = 0; i < host.getChildCount(); i++) {
            host.getChildAt(i).offsetTopAndBottom(dy);
        }
    }
}
