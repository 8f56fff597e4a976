package unnamed;

import android.content.Context;

/** Selects the track of each group to play, using a selection strategy. */
public final class SelectionComponent {
    public final Context context;
    public final SelectionStrategy strategy;

    public SelectionComponent(Context context, SelectionStrategy strategy) {
        this.context = context.getApplicationContext();
        this.strategy = strategy;
    }

    /** Index of the track to play in {@code group}, given the current bandwidth estimate. */
    public int selectTrack(FormatGroup group, long bitrateEstimate) {
        return strategy.select(group.formats, bitrateEstimate);
    }
}
