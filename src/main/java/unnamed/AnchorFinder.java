package unnamed;

import android.view.View;

import java.util.List;

public final class AnchorFinder {

    public boolean hasAnchor;
    public boolean reverse;

    public int extra;
    public int scrollOffset;

    public int firstPosition;
    public int lastPosition;

    public int direction;
    public int anchorOffset;
    public int anchorPosition;
    public int itemCount;

    public int spanCount;

    public List views;

    /**
     * Without views, this takes the view at anchorPosition from the recycler and steps
     * anchorPosition by direction. With views, it returns null and leaves the anchor unchanged if
     * no live view sits at anchorPosition.
     */
    public final View findAnchorView(ViewRecycler recycler) {
        View anchorView = null;
        View result;
        if (this.views != null) {
            int i = 0;

            for (int count = this.views.size(); i < count; ++i) {
                View view = ((RecyclerHolder) this.views.get(i)).itemView;
                RecyclerLayoutParams lp = (RecyclerLayoutParams) view.getLayoutParams();
                if (!lp.holder.isRemoved() && anchorPosition == lp.holder.getLayoutPosition()) {
                    anchorView = view;
                    break;
                }
            }

            result = anchorView;
            if (anchorView != null) {
                this.updateAnchor(anchorView);
                result = anchorView;
            }
        } else {
            View view = recycler.obtainHolder(Long.MAX_VALUE, anchorPosition).itemView;
            anchorPosition += direction;
            result = view;
        }

        return result;
    }

    /**
     * views must not be null here. The anchor moves to the nearest live view, other than the given
     * one, at or ahead of anchorPosition in direction, or becomes -1 if none exists.
     */
    public final void updateAnchor(View view) {
        int minDist = Integer.MAX_VALUE;
        int i = 0;
        int count = views.size();

        View closest = null;
        while (i < count) {
            View current = ((RecyclerHolder) views.get(i)).itemView;
            RecyclerLayoutParams lp = (RecyclerLayoutParams) current.getLayoutParams();
            if (current != view && !lp.holder.isRemoved()) {
                // Views behind the anchor give a negative distance and are skipped. For example,
                // with anchor 5 and direction -1, the view at 3 scores 2 and the view at 7 scores
                // -2.
                int dist = (lp.holder.getLayoutPosition() - anchorPosition) * direction;
                if (dist >= 0 && dist < minDist) {
                    closest = current;
                    minDist = dist;
                    if (dist == 0) {
                        break;
                    }
                }
            }

            i++;
        }

        if (closest == null) {
            this.anchorPosition = -1;
        } else {
            this.anchorPosition = ((RecyclerLayoutParams) closest.getLayoutParams()).holder.getLayoutPosition();
        }

    }
}
