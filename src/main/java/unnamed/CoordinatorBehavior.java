/*
 * Base class of coordinator layout hooks in which nearly every hook is a no-op: boolean hooks
 * return false and void hooks do nothing. Subclasses override only what they need; consumeScroll
 * and saveState are the two with real default results.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior
{
    public boolean isDependent(View child, View dependency)
    {
        return false;
    }
    
    public boolean requestRectOnScreen(CoordinatorLayout parent, View child, Rect rectangle, boolean immediate)
    {
        return false;
    }
    
    public boolean handleRectRequest(View view, Rect rect)
    {
        return false;
    }
    
    public void applyInsets(WindowInsets2 insets)
    {
    }
    
    public boolean canStartNestedScroll(CoordinatorLayout parent, View child, View target, int axes, int type)
    {
        return false;
    }
    
    public void stopNestedScroll(CoordinatorLayout parent, View child, View target, int type)
    {
    }
    
    public boolean interceptTouch(CoordinatorLayout parent, View child, MotionEvent event)
    {
        return false;
    }
    
    public void resetState()
    {
    }
    
    public boolean handleDependencyChange(CoordinatorLayout parent, View child, View dependency)
    {
        return false;
    }
    
    public boolean handleTouch(CoordinatorLayout parent, View child, MotionEvent event)
    {
        return false;
    }
    
    public void handleDetach(CoordinatorLayout parent, View child)
    {
    }
    
    public boolean needsMeasure(CoordinatorLayout parent, View child, int layoutDirection)
    {
        return false;
    }
    
    public boolean measureChildUsed(CoordinatorLayout coordinatorLayout, View child, int widthMeasureSpec, int widthUsed, int heightMeasureSpec) {
        return false;
    }
    
    public boolean isScrollable(View view) {
        return false;
    }
    
    public void preScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
    }
    
    /**
     * Adds the offered scroll to the running totals rather than overwriting them, so earlier
     * consumption is kept; consumed needs at least two entries. Example: consumed {3, -1} with dx
     * 5 and dy 2 becomes {8, 1}. mode is not read.
     */
    public void consumeScroll(CoordinatorLayout coordinatorLayout, View child, int mode, int dx, int dy, int[] consumed) {
        int previousX = consumed[0];
        consumed[0] = dx + previousX;
        int previousY = consumed[1];
        consumed[1] = dy + previousY;
    }
    
    /**
     * Returns the shared empty saved state, so the behavior contributes nothing to restore, and
     * restoreState ignores whatever it is given.
     */
    public Parcelable saveState(View view) {
        return View.BaseSavedState.EMPTY_STATE;
    }
    
    public void restoreState(View view, Parcelable state) {
    }
}
