package unnamed;

import java.util.ArrayList;

/** Recently detached holders kept for fast reuse; recycled ones move to the shared pool. */
public final class ViewCache {
    public final ArrayList<RecyclerHolder> cachedViews = new ArrayList<>();
    public final ArrayList<RecyclerHolder> pool = new ArrayList<>();

    /** Moves the cached holder at index to the pool, where it is rebound before reuse. */
    public void recycleCachedViewAt(int index) {
        RecyclerHolder holder = cachedViews.remove(index);
        holder.addFlags(RecyclerHolder.FLAG_INVALID);
        pool.add(holder);
    }
}
