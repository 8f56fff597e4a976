package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view to prefetch for a list: immediate ones first, then faster-scrolling lists, then items
 * nearer the viewport.
 */
public final class PrefetchTask {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView recyclerView;
    public int position;

    public void clear() {
        immediate = false;
        viewVelocity = 0;
        distanceToItem = 0;
        recyclerView = null;
        position = 0;
    }
}
