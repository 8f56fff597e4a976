package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * When disabled, the layout intercepts nothing, so children receive touches as usual.
 */
public final class TouchInterceptLinearLayout extends LinearLayout {
    public TouchInterceptLinearLayout(Context context) {
        super(context);
    }

    // Keeps touches away from the children whenever the layout is enabled.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return this.isEnabled();
    }
}
