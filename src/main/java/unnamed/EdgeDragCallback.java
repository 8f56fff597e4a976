/*
 * Drag callback whose clamp methods pin a dragged view to position 0 on both axes, whatever value
 * is proposed, and which returns no edge point (null) for any edge.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

public final class EdgeDragCallback extends ViewDragHelperBase {

    public EdgeDragCallback(Context context) {
        super(context);
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int value) {
        return 0;
    }

    @Override
    public final int clampViewPositionVertical(View view, int value) {
        return 0;
    }

    @Override
    public final PointF getEdgePoint(int edge) {
        return null;
    }
}
