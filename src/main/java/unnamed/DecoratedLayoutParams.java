package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Layout params of a list child: margins plus the item decoration insets decorInsets around it. */
public class DecoratedLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public DecoratedLayoutParams(int width, int height) {
        super(width, height);
    }

    public DecoratedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
