/*
 * Keeps time-ranged entries in a list sorted by start time. It answers which entries cover a given
 * time and where the nearest boundaries lie. add keeps the order that getActiveAt, nextTransition,
 * getLastReached and removeBefore rely on to stop scanning early, and -9223372036854775807L marks
 * an unset time.
 */
package unnamed;

import java.util.ArrayList;

public final class SegmentTimeline extends Timeline {
    /**
     * Active entries are sorted by start, then by end.
     */
    public static final Ordering SEGMENT_ORDERING = new Ordering(new OrderingKey(new ErrorFormatter(25), SortKey.START), new OrderingKey(new ErrorFormatter(26), SortKey.END));
    /**
     * Kept in startTime order by add; entries with equal starts keep their insertion order.
     */
    public final ArrayList segments = new ArrayList();


    @Override
    public final ConfigValue getActiveAt(long time) {
        // An empty list or a time before the first start means no entry can be active.
        if (segments.isEmpty() || time < ((SegmentEntry) segments.get(0)).startTime) {
            ValueKind defaultKind = ConfigValue.DEFAULT_KIND;
            return RegularImmutableList.EMPTY;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < segments.size(); i++) {
            SegmentEntry segment = (SegmentEntry) segments.get(i);
            if (time >= segment.startTime && time < segment.endTime) {
                arrayList.add(segment);
            }
            // Since the list is start-ordered, the first entry starting after time ends the scan.
            if (time < segment.startTime) {
                break;
            }
        }
        RegularImmutableList sorted = ConfigValue.sorted(SEGMENT_ORDERING, arrayList);
        FilterBuilder builder = ConfigValue.builder();
        for (int i = 0; i < sorted.length; i++) {
            builder.add(((SegmentEntry) sorted.get(i)).value);
        }
        return builder.build();
    }

    @Override
    public final long nextTransition(long time) {
        long min = -9223372036854775807L;
        for (int i = 0; i < segments.size(); i++) {
            long j = ((SegmentEntry) segments.get(i)).startTime;
            long j2 = ((SegmentEntry) segments.get(i)).endTime;
            // The first entry starting after time ends the search, since no later entry starts
            // earlier. For example, at time 5 with [0,10) and [7,9), min becomes 10 and then 7 is
            // returned.
            if (time < j) {
                if (min == -9223372036854775807L) {
                    return j;
                }
                return Math.min(min, j);
            }
            if (time < j2) {
                if (min == -9223372036854775807L) {
                    min = j2;
                } else {
                    min = Math.min(min, j2);
                }
            }
        }
        // With no boundary after time, Long.MIN_VALUE is returned instead of the sentinel.
        return min == -9223372036854775807L ? Long.MIN_VALUE : min;
    }

    @Override
    public final boolean add(SegmentEntry segment, long currentStartTime) {
        long j = segment.startTime;
        Assertions2.checkArgument(j != -9223372036854775807L);
        Assertions2.checkArgument(segment.duration != -9223372036854775807L);
        // The result reports whether currentStartTime lies inside the new entry's [start, end)
        // range.
        boolean z = j <= currentStartTime && currentStartTime < segment.endTime;
        // Scans from the end and inserts after the last entry whose start is not later, so equal
        // starts go after existing ones.
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (j >= ((SegmentEntry) segments.get(i)).startTime) {
                segments.add(i + 1, segment);
                return z;
            }
        }
        segments.add(0, segment);
        return z;
    }

    @Override
    public final void clear() {
        segments.clear();
    }

    @Override
    public final long getLastReached(long currentStartTime) {
        if (segments.isEmpty() || currentStartTime < ((SegmentEntry) segments.get(0)).startTime) {
            return -9223372036854775807L;
        }
        long j = ((SegmentEntry) segments.get(0)).startTime;
        for (int i = 0; i < segments.size(); i++) {
            long j2 = ((SegmentEntry) segments.get(i)).startTime;
            long j3 = ((SegmentEntry) segments.get(i)).endTime;
            // Ended entries raise the result to their end, a covering entry raises it to its
            // start, and an entry starting after time stops the scan. For example, at time 8 with
            // [0,5) and [6,12), the result goes to 5 and 6 is returned.
            if (j3 <= currentStartTime) {
                j = Math.max(j, j3);
            } else {
                if (j2 > currentStartTime) {
                    return j;
                }
                j = Math.max(j, j2);
            }
        }
        return j;
    }

    @Override
    public final void removeBefore(long currentStartTime) {
        int i = 0;
        while (i < segments.size()) {
            long j = ((SegmentEntry) segments.get(i)).startTime;
            // Removes entries whose start and end are both before currentStartTime, so an end
            // equal to it is kept. i steps back so the shifted entry is not skipped.
            if (currentStartTime > j && currentStartTime > ((SegmentEntry) segments.get(i)).endTime) {
                segments.remove(i);
                i--;
            } else if (currentStartTime < j) {
                return;
            }
            i++;
        }
    }
}
