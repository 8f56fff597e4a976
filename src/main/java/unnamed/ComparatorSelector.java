/*
 * A Comparator whose ordering is chosen by kind, so one class serves several sorts. Kinds 0 to 7
 * order entries, int arrays, views by Z or top, prefetch tasks, ordered items, keyed entries and
 * natural order; every other kind compares Long values. A cast throws ClassCastException when the
 * elements do not match the kind.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class ComparatorSelector implements Comparator {

    public static final ComparatorSelector LONG_COMPARATOR = new ComparatorSelector(8);
    public static final ComparatorSelector NOOP_COMPARATOR = new ComparatorSelector(0);

    public final int kind;

    public ComparatorSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int i = this.kind;
        // Treats all entries as equal, after throwing NullPointerException if either one is null.
        if (i == 0) {
            UnorderedEntry entry = (UnorderedEntry) a;
            ((UnorderedEntry) b).getClass();
            entry.getClass();
            return 0;

        } else if (i == 1) {
            // Sorts ascending by first element: {3} against {5} gives -2.
            return ((int[]) a)[0] - ((int[]) b)[0];

        } else if (i == 2) {
            // Higher Z first
            View view = (View) a;
            View view2 = (View) b;
            WeakHashMap weakHashMap = ViewCacheMap.entries;
            float m = ViewCompatHelper.getZ(view);
            float m2 = ViewCompatHelper.getZ(view2);
            if (m > m2) return -1;
            if (m < m2) return 1;
            return 0;

        } else if (i == 3) {
            PrefetchTask task = (PrefetchTask) a;
            PrefetchTask task2 = (PrefetchTask) b;
            RecyclerView recyclerView = task.recyclerView;
            // Tasks with a RecyclerView come before those without, then immediate tasks first,
            // then higher viewVelocity, then smaller distanceToItem. For two non-immediate tasks
            // with velocities 5 and 2, the first gets 2 - 5 = -3 and sorts earlier.
            int nullOrder = (recyclerView == null ? 1 : 0) - (task2.recyclerView == null ? 1 : 0);
            if (nullOrder != 0) return nullOrder;
            boolean immediate = task.immediate;
            if (immediate == task2.immediate) {
                int velocityDiff = task2.viewVelocity - task.viewVelocity;
                return velocityDiff != 0 ? velocityDiff : task.distanceToItem - task2.distanceToItem;
            }
            return immediate ? -1 : 1;

        } else if (i == 4) {
            OrderedItem item = (OrderedItem) a;
            OrderedItem item2 = (OrderedItem) b;
            return item.order - item2.order;

        } else if (i == 5) {
            View view = (View) a;
            View view2 = (View) b;
            return view.getTop() - view2.getTop();

        } else if (i == 6) {
            // Null keys sort first
            Comparable key = ((KeyedEntry) a).key;
            SortKey key2 = ((KeyedEntry) b).key;
            if (key == key2) {
                return 0;
            }
            if (key == null) return -1;
            if (key2 == null) return 1;
            return key.compareTo(key2);

        } else if (i == 7) {
            // Kind 7 uses natural ordering; any kind above 7, including LONG_COMPARATOR's 8,
            // compares Longs by numeric value.
            return ((Comparable) a).compareTo((Comparable) b);

        } else {
            Long l = (Long) b;
            return Long.compare((Long) a, l);
        }
    }
}
