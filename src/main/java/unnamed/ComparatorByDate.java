package unnamed;

import java.util.Comparator;
import java.util.Date;

/**
 * One comparator for several sorts, picked by kind: 2 caption cues by position, highest first;
 * 3 sheet column records by first column; 23 proofs by capture time, newest first; 24 proof
 * groups by creation date, newest first. Missing dates sort last.
 */
public final class ComparatorByDate implements Comparator<Object> {
    public final int kind;

    public ComparatorByDate(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 2:
                return Integer.compare(((CueWrapper) b).position, ((CueWrapper) a).position);
            case 3:
                return Integer.compare(((ColumnInfoRecord) a).firstColumn, ((ColumnInfoRecord) b).firstColumn);
            case 23:
                return newestFirst(((MediaItem) a).capturedAt, ((MediaItem) b).capturedAt);
            case 24:
                return newestFirst(((ItemSelection) a).kind, ((ItemSelection) b).kind);
            default:
                throw new IllegalStateException("Unknown comparator kind " + kind);
        }
    }

    private static int newestFirst(Date a, Date b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return b.compareTo(a);
    }
}
