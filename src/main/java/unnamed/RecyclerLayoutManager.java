package unnamed;

import android.view.View;

import java.util.ArrayList;

/** Places the item views of a list and knows the list's size and padding. */
public abstract class RecyclerLayoutManager {
    public final ArrayList<View> children = new ArrayList<>();
    public int width;
    public int height;
    private int paddingTop;
    private int paddingBottom;

    public View getChildAt(int index) {
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    public int getChildCount() {
        return children.size();
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPadding(int top, int bottom) {
        this.paddingTop = top;
        this.paddingBottom = bottom;
    }
}
