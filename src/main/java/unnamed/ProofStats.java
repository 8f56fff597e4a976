package unnamed;

import java.util.ArrayList;

/** Counts of a proof collection: entries, and primary, secondary and extra counts. */
public final class ProofStats {
    public final ArrayList entries = new ArrayList();
    public int primaryCount;
    public int secondaryCount;
    public int extraCount;

    /** e.g. "3 entries, 2 primary, 1 secondary, 0 extra". */
    public static String describe(ProofStats stats) {
        return stats.entries.size() + " entries, " + stats.primaryCount + " primary, "
                + stats.secondaryCount + " secondary, " + stats.extraCount + " extra";
    }
}
