package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * The app's list view: AndroidX's RecyclerView plus the bookkeeping the app's adapter-update
 * dispatcher works on directly: the attached children (s0), the holder cache (p0), the layout
 * state (r1), the observer that hands item range changes to the layout manager (A0), and whether
 * items were added or removed (u1) or changed (v1) since the last layout.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public final Children s0 = new Children();
    public final ViewCache p0 = new ViewCache();
    public final LayoutState r1 = new LayoutState();
    public final RangeObserver A0 = new RangeObserver();
    public boolean u1;
    public boolean v1;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The app holder of a list's child view; null when the view is not held by a RecyclerHolder. */
    public static RecyclerHolder I(View child) {
        ViewParent parent = child.getParent();
        if (!(parent instanceof androidx.recyclerview.widget.RecyclerView)) {
            return null;
        }
        ViewHolder holder = ((androidx.recyclerview.widget.RecyclerView) parent).getChildViewHolder(child);
        return holder instanceof RecyclerHolder ? (RecyclerHolder) holder : null;
    }

    /** The attached child views, hidden ones included. */
    public final class Children {
        /** Views kept attached only for a removal animation; none are kept here. */
        public final ArrayList<View> hiddenViews = new ArrayList<>();

        public int getUnfilteredChildCount() {
            return getChildCount();
        }

        public View getUnfilteredChildAt(int index) {
            return getChildAt(index);
        }
    }

    /** Layout state: whether the item structure changed since the last layout. */
    public static final class LayoutState {
        public boolean structureChanged;
    }

    /** Hands item range changes on to the list's layout manager, if it has one. */
    public final class RangeObserver {
        public void onItemsAdded(int positionStart, int itemCount) {
            LayoutManager layout = getLayoutManager();
            if (layout != null) {
                layout.onItemsAdded(RecyclerView.this, positionStart, itemCount);
            }
        }

        public void onItemsRemoved(int positionStart, int itemCount) {
            LayoutManager layout = getLayoutManager();
            if (layout != null) {
                layout.onItemsRemoved(RecyclerView.this, positionStart, itemCount);
            }
        }

        public void onItemsUpdated(int positionStart, int itemCount) {
            LayoutManager layout = getLayoutManager();
            if (layout != null) {
                layout.onItemsUpdated(RecyclerView.this, positionStart, itemCount);
            }
        }

        /** A move of one item from one position to another. */
        public void onItemsMoved(int from, int to) {
            LayoutManager layout = getLayoutManager();
            if (layout != null) {
                layout.onItemsMoved(RecyclerView.this, from, to, 1);
            }
        }
    }
}
