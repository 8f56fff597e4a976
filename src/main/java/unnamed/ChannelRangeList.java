/*
 * Maps a span of channel positions onto index ranges inside stored frame ranges, and compares
 * lists by their entries. computeRanges walks the ranges list in order, clips each interval
 * against the requested span, and turns the clipped part into a start/end index pair. Equality and
 * hashing look only at entries, never at ranges or count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ChannelRangeList {
    public static final ClassLogger LOG = ReflectionRegistry.loggerFor(ChannelRangeList.class);
    public static final int MAX_LIMIT = 100000000;

    public ArrayList entries;
    public ArrayList ranges;
    public int count;

    public final int[][] computeRanges(int channelStart, int channelEnd) {
        LinkedList result = new LinkedList();
        for (Object obj : this.ranges) {
            FrameRange rangeEntry = (FrameRange) obj;
            int intervalStart = rangeEntry.span.start;
            // Breaking here relies on ranges being ordered by start, because no later entry is
            // checked once one starts at or past channelEnd.
            if (channelEnd <= intervalStart) {
                break;
            }
            int intervalEnd = intervalStart + rangeEntry.length();
            if (channelStart > intervalEnd) {
                continue;
            }
            int clippedStart = Math.max(intervalStart, channelStart);
            int clippedEnd = Math.min(intervalEnd, channelEnd);
            if (clippedStart > clippedEnd) {
                continue;
            }
            int stepSize = rangeEntry.interleaved ? 2 : 1;
            // Example: an interleaved interval starting at 10 with offset 100, clipped to 14..20,
            // gives start 100 + 4/2 = 102 and end 102 + 6/2 = 105.
            int startIndex = rangeEntry.offset() + ((clippedStart - intervalStart) / stepSize);
            int endIndex = startIndex + ((clippedEnd - clippedStart) / stepSize);
            result.add(new int[]{startIndex, endIndex});
        }
        return (int[][]) result.toArray(new int[result.size()][]);
    }

    @Override
    public final boolean equals(Object other) {
        ArrayList mine = this.entries;
        if (!(other instanceof ChannelRangeList)) {
            return false;
        }
        ArrayList theirs = ((ChannelRangeList) other).entries;
        int len = theirs.size();
        if (len != mine.size()) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (!((FrameRange) theirs.get(i)).equals(mine.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }
}
