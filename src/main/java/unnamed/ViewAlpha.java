package unnamed;

import android.os.Build;
import android.view.View;

/**
 * Reads and sets a view's transition alpha: the alpha a transition animates on top of the view's
 * own. Before Android 10 that is not public, so the view's own alpha stands in.
 */
public class ViewAlpha {
    public static final ViewAlpha IMPL = new ViewAlpha();

    public float getTransitionAlpha(View view) {
        return Build.VERSION.SDK_INT >= 29 ? view.getTransitionAlpha() : view.getAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.setTransitionAlpha(alpha);
        } else {
            view.setAlpha(alpha);
        }
    }
}
