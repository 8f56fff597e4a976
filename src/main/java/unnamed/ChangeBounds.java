package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Moves and resizes views between their old and new bounds; captures each view's bounds. */
public final class ChangeBounds extends Transition {
    @Override
    public void captureValues(TransitionValueSet values, boolean start) {
        View view = values.view;
        if (view.isLaidOut() || view.getWidth() != 0 || view.getHeight() != 0) {
            values.values.put("changeBounds:bounds",
                    new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
            values.values.put("changeBounds:parent", view.getParent());
        }
    }
}
