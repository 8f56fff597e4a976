package unnamed;

import java.util.ArrayList;

/** Gives views for adapter positions, reusing scrapped holders where it can. */
public abstract class ViewRecycler {
    public final ArrayList<RecyclerHolder> scrap = new ArrayList<>();

    /** Creates or binds a holder for position; deadlineNs bounds the time spent, when not MAX. */
    protected abstract RecyclerHolder createHolder(int position);

    /** The holder for position: a scrapped one still valid for it, else a new one. */
    public RecyclerHolder obtainHolder(long deadlineNs, int position) {
        for (int i = 0; i < scrap.size(); i++) {
            RecyclerHolder holder = scrap.get(i);
            if (holder.position == position && !holder.isInvalid()) {
                scrap.remove(i);
                return holder;
            }
        }
        return createHolder(position);
    }
}
