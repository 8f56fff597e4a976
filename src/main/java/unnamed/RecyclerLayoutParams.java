package unnamed;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/** Layout params of a list item: its holder and the item decoration insets around it. */
public class RecyclerLayoutParams extends RecyclerView.LayoutParams {
    public RecyclerHolder holder;
    public final Rect decorInsets = new Rect();
    /** Set when the decoration insets must be measured again. */
    public boolean insetsDirty = true;

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }
}
