/*
 * Scales a side sheet during predictive back progress, using three pixel distances read from
 * dimension resources when it is constructed. The sheet grows horizontally or shrinks depending on
 * the swipe edge and always shrinks vertically, pivoting on its anchored edge. Its direct children
 * are counter-scaled so their content keeps its proportions.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velretor.photoflowinspector.proofcamera.R;

public final class SideSheetBackAnimationHelper extends BackProgressHelper {
    public final float growMaxScaleXDistance;
    public final float maxScaleYDistance;
    public final float shrinkMaxScaleXDistance;

    public SideSheetBackAnimationHelper(View view) {
        super(view);
        Resources resources = view.getResources();
        this.shrinkMaxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.growMaxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void scaleForBackProgress(float progress, boolean isStartEdge, int anchorMode) {
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        // anchorMode is resolved against the layout direction so that start and end gravities map
        // to a physical left or right.
        boolean leftGravity = (Gravity.getAbsoluteGravity(anchorMode, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        // The sheet grows when swiping from the edge it is anchored to, otherwise it shrinks
        boolean growing = isStartEdge == leftGravity;
        int width = view.getWidth();
        int height = view.getHeight();
        // Views without a measured size are left untouched, which also avoids dividing by zero
        // below.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Pixel distances become scale fractions, e.g. 24 px over a 480 px width gives 0.05.
        float shrinkScaleX = this.shrinkMaxScaleXDistance / width;
        float growScaleX = this.growMaxScaleXDistance / width;
        float shrinkScaleY = this.maxScaleYDistance / height;
        // Pivoting on the anchored edge keeps that edge fixed while the sheet scales.
        view.setPivotX(leftGravity ? 0.0f : width);
        float scaleXDelta = FloatLerp.lerp(0.0f, growing ? growScaleX : -shrinkScaleX, interpolation);
        float scaleX = scaleXDelta + 1.0f;
        view.setScaleX(scaleX);
        float scaleY = 1.0f - FloatLerp.lerp(0.0f, shrinkScaleY, interpolation);
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                childAt.setPivotX(leftGravity ? (width - childAt.getRight()) + childAt.getWidth() : -childAt.getLeft());
                childAt.setPivotY(-childAt.getTop());
                float childScaleX = growing ? 1.0f - scaleXDelta : 1.0f;
                // Parent scaleY times this equals scaleX times childScaleX, so each child's net
                // vertical scale matches its net horizontal scale and it is not stretched.
                float childScaleY = scaleY != 0.0f ? scaleX / scaleY * childScaleX : 1.0f;
                childAt.setScaleX(childScaleX);
                childAt.setScaleY(childScaleY);
            }
        }
    }
}
