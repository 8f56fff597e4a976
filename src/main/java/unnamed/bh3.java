package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Layout params of a list child: margins plus the item decoration insets b around it. */
public class bh3 extends ViewGroup.MarginLayoutParams {
    public final Rect b = new Rect();

    public bh3(int width, int height) {
        super(width, height);
    }

    public bh3(ViewGroup.LayoutParams source) {
        super(source);
    }
}
