/*
 * Hosts a view inside a FrameLayout and keeps it as a CollapsibleActionView.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleViewWrapper extends FrameLayout implements CollapsibleActionViewCompat {

    public final CollapsibleActionView collapsibleView;

    public CollapsibleViewWrapper(View view) {
        super(view.getContext());
        // Throws ClassCastException if the view does not implement CollapsibleActionView.
        this.collapsibleView = (CollapsibleActionView) view;
        addView(view);
    }
}
