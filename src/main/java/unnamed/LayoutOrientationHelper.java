package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Answers start, end and size queries along one axis. Orientation 0 reads left/right edges, insets
 * and margins and shifts with O(). Any other value reads top/bottom and shifts with P().
 */
public final class LayoutOrientationHelper extends OrientationHelperBase {

    /**
     * Orientation for the helper to use: 0 is horizontal, any other value vertical
     */
    public final int orientation;

    /**
     * @param layoutManager The LayoutManager to attach to.
     * @param orientation   The orientation to operate on.
     */
    public LayoutOrientationHelper(@NonNull ListLayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    /**
     * @param view The child view for which the decorated end should be returned
     * @return The view's end edge plus its decoration inset and margin on that side
     */
    @Override
    public final int getDecoratedEnd(@NonNull View view) {
        // default is written first but only catches non-zero values, because Java matches case 0
        // wherever it appears. Example: bottom 100, inset 4 and margin 8 give 112.
        switch (orientation) {
            default:
                return view.getBottom() + ((DecoratedLayoutParams) view.getLayoutParams()).decorInsets.bottom
                        + ((DecoratedLayoutParams) view.getLayoutParams()).bottomMargin;
            case 0:
                return view.getRight() + ((DecoratedLayoutParams) view.getLayoutParams()).decorInsets.right
                        + ((DecoratedLayoutParams) view.getLayoutParams()).rightMargin;
        }
    }

    /**
     * @param view The child view for which the total size should be returned.
     * @return The view's size along the orientation, including margins
     */
    @Override
    public final int getDecoratedMeasurement(@NonNull View view) {
        // c() and d() use the same two measurements in swapped roles, along the axis here and
        // across it in d(). For orientation 0, c() is A() plus the left and right margins.
        switch (orientation) {
            default:
                return ListLayoutManager.getDecoratedMeasuredHeight(view) + ((DecoratedLayoutParams) view.getLayoutParams()).topMargin
                        + ((DecoratedLayoutParams) view.getLayoutParams()).bottomMargin;
            case 0:
                return ListLayoutManager.getDecoratedMeasuredWidth(view) + ((DecoratedLayoutParams) view.getLayoutParams()).leftMargin
                        + ((DecoratedLayoutParams) view.getLayoutParams()).rightMargin;
        }
    }

    /**
     * @param view The child view for which the total size should be returned.
     * @return The view's size across the orientation, including margins
     */
    @Override
    public final int getDecoratedMeasurementInOther(@NonNull View view) {
        switch (orientation) {
            default:
                return ListLayoutManager.getDecoratedMeasuredWidth(view) + ((DecoratedLayoutParams) view.getLayoutParams()).leftMargin
                        + ((DecoratedLayoutParams) view.getLayoutParams()).rightMargin;
            case 0:
                return ListLayoutManager.getDecoratedMeasuredHeight(view) + ((DecoratedLayoutParams) view.getLayoutParams()).topMargin
                        + ((DecoratedLayoutParams) view.getLayoutParams()).bottomMargin;
        }
    }

    /**
     * @param view The child view for which the decorated start should be returned
     * @return The view's start edge minus its decoration inset and margin on that side
     */
    @Override
    public final int getDecoratedStart(@NonNull View view) {
        // Mirror of b(), subtracting the inset and margin instead. Example: top 50, inset 4 and
        // margin 8 give 38.
        switch (orientation) {
            default:
                return view.getTop() - ((DecoratedLayoutParams) view.getLayoutParams()).decorInsets.top
                        - ((DecoratedLayoutParams) view.getLayoutParams()).topMargin;
            case 0:
                return view.getLeft() - ((DecoratedLayoutParams) view.getLayoutParams()).decorInsets.left
                        - ((DecoratedLayoutParams) view.getLayoutParams()).leftMargin;
        }
    }

    /**
     * @return The layout manager's size along the orientation.
     */
    @Override
    public final int getEnd() {
        switch (orientation) {
            default:
                return ((ListLayoutManager) layoutManager).height;
            case 0:
                return ((ListLayoutManager) layoutManager).width;
        }
    }

    /**
     * @return The size along the orientation minus the end padding
     */
    @Override
    public final int getEndAfterPadding() {
        switch (orientation) {
            default:
                return ((ListLayoutManager) layoutManager).height - ((ListLayoutManager) layoutManager).getPaddingBottom();
            case 0:
                return ((ListLayoutManager) layoutManager).width - ((ListLayoutManager) layoutManager).getPaddingRight();
        }
    }

    /**
     * @return The end padding along the orientation
     */
    @Override
    public final int getEndPadding() {
        switch (orientation) {
            default:
                return ((ListLayoutManager) layoutManager).getPaddingBottom();
            case 0:
                return ((ListLayoutManager) layoutManager).getPaddingRight();
        }
    }

    /**
     * i() and j() return fields l and m in opposite roles, so j() yields what i() gives for the
     * other orientation.
     */
    @Override
    public final int getMode() {
        switch (orientation) {
            default:
                return ((ListLayoutManager) layoutManager).heightMode;
            case 0:
                return ((ListLayoutManager) layoutManager).widthMode;
        }
    }

    @Override
    public final int getModeInOther() {
        switch (orientation) {
            default:
                return ((ListLayoutManager) layoutManager).widthMode;
            case 0:
                return ((ListLayoutManager) layoutManager).heightMode;
        }
    }

    /**
     * This is the value l() subtracts besides h(): G() vertically and E() horizontally.
     */
    @Override
    public final int getStartAfterPadding() {
        switch (orientation) {
            default:
                return ((ListLayoutManager) layoutManager).getPaddingTop();
            case 0:
                return ((ListLayoutManager) layoutManager).getPaddingLeft();
        }
    }

    /**
     * @return The size along the orientation minus the values of k() and h()
     */
    @Override
    public final int getTotalSpace() {
        // Example: o 1000, G() 16 and D() 24 give 960.
        switch (orientation) {
            default:
                return ((ListLayoutManager) layoutManager).height - ((ListLayoutManager) layoutManager).getPaddingTop() - ((ListLayoutManager) layoutManager).getPaddingBottom();
            case 0:
                return ((ListLayoutManager) layoutManager).width - ((ListLayoutManager) layoutManager).getPaddingLeft() - ((ListLayoutManager) layoutManager).getPaddingRight();
        }
    }

    /**
     * @param view The child view to be measured
     * @return The end edge of the bounds the layout manager fills in for the view
     */
    @Override
    public final int getTransformedEndWithDecoration(@NonNull View view) {
        // K() writes into the Rect held in c, which is shared by m() and n(). Each call overwrites
        // it, so only the returned edge stays valid afterwards.
        switch (orientation) {
            default:
                ((ListLayoutManager) layoutManager).getDecoratedBoundsWithMargins(view, (Rect) tmpRect);
                return ((Rect) tmpRect).bottom;
            case 0:
                ((ListLayoutManager) layoutManager).getDecoratedBoundsWithMargins(view, (Rect) tmpRect);
                return ((Rect) tmpRect).right;
        }
    }

    /**
     * @param view The child view to be measured
     * @return The start edge of the bounds the layout manager fills in for the view
     */
    @Override
    public final int getTransformedStartWithDecoration(@NonNull View view) {
        switch (orientation) {
            default:
                ((ListLayoutManager) layoutManager).getDecoratedBoundsWithMargins(view, (Rect) tmpRect);
                return ((Rect) tmpRect).top;
            case 0:
                ((ListLayoutManager) layoutManager).getDecoratedBoundsWithMargins(view, (Rect) tmpRect);
                return ((Rect) tmpRect).left;
        }
    }

    /**
     * @param offset Offset of the views.
     */
    @Override
    public final void offsetChildren(int offset) {
        // Shifts children along the axis only, using O() for orientation 0 and P() otherwise.
        switch (orientation) {
            default:
                ((ListLayoutManager) layoutManager).offsetChildrenVertical(offset);
                break;
            case 0:
                ((ListLayoutManager) layoutManager).offsetChildrenHorizontal(offset);
                break;
        }
    }
}
