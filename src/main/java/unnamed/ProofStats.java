package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts of the proof gallery: its proofs (entries), and how many are photos (primary), videos
 * (secondary) and other files (extra).
 */
public final class ProofStats {
    public final Context context;
    public final ArrayList entries;
    public int primaryCount;
    public int secondaryCount;
    public int extraCount;

    public ProofStats(Context context, List proofs) {
        this.context = context;
        this.entries = new ArrayList(proofs);
        for (Object o : proofs) {
            MediaItem item = (MediaItem) o;
            if (item.isVideo()) {
                secondaryCount++;
            } else if (item.mediaType == 1) {
                primaryCount++;
            } else {
                extraCount++;
            }
        }
    }

    /** e.g. "3 proofs: 2 photos, 1 videos, 0 files". */
    public static String describe(ProofStats stats) {
        return stats.entries.size() + " proofs: " + stats.primaryCount + " photos, " + stats.secondaryCount
                + " videos, " + stats.extraCount + " files";
    }
}
