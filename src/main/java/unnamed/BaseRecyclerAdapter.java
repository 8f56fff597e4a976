package unnamed;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose subclasses work on RecyclerHolder rows: they build a row with
 * createViewHolder(parent), fill it in bindViewHolder, clean it in recycleViewHolder and free
 * their own resources in releaseResources when the list lets go of the adapter. Setting
 * hasStableIds before the adapter is attached turns on stable ids.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Observer bookkeeping of this adapter; a and observable are the same object. */
    public final Observable observable = new Observable();
    public final Observable a = observable;
    public boolean hasStableIds;

    public abstract void bindViewHolder(RecyclerHolder holder, int position);

    public abstract RecyclerHolder createViewHolder(ViewGroup parent);

    /** Frees what the adapter holds; called when it is detached from its list. */
    public void releaseResources() {
        observable.released = true;
    }

    /** Cleans a row that goes back to the pool. */
    public void recycleViewHolder(RecyclerHolder holder) {
        holder.itemView.clearAnimation();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RecyclerHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((RecyclerHolder) holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        releaseResources();
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The flag may only change while nobody observes, so it is applied before the first one.
        if (hasStableIds != hasStableIds() && !hasObservers()) {
            setHasStableIds(hasStableIds);
        }
        super.registerAdapterDataObserver(observer);
    }

    /** Answers for the adapter's observers and tells them the whole list changed. */
    public final class Observable {
        boolean released;

        public boolean hasObservers() {
            return BaseRecyclerAdapter.this.hasObservers();
        }

        /** Notifies every observer that all items may have changed. */
        public void b() {
            notifyDataSetChanged();
        }
    }
}
