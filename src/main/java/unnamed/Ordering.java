package unnamed;

import java.util.Comparator;

/**
 * Orders segments by the first key, then the second: start time, then end time.
 */
public final class Ordering implements Comparator {
    public final OrderingKey primary;
    public final OrderingKey secondary;

    public Ordering(OrderingKey primary, OrderingKey secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public int compare(Object a, Object b) {
        SegmentEntry x = (SegmentEntry) a;
        SegmentEntry y = (SegmentEntry) b;
        int c = Long.compare(x.startTime, y.startTime);
        return c != 0 ? c : Long.compare(x.endTime, y.endTime);
    }
}
