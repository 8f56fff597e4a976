/*
 * Exposes one value of a ProofStats as a Supplier, picked by an index fixed at construction. Index
 * 0 gives describe's result, 1 the entries list, 2 primaryCount and 4 secondaryCount; any other
 * index gives extraCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ProofStatSupplier implements Supplier {

    public final int statIndex;

    public final ProofStats owner;

    public ProofStatSupplier(ProofStats proofStats, int i) {
        this.statIndex = i;
        this.owner = proofStats;
    }

    @Override
    public final Object get() {
        int i = this.statIndex;
        ProofStats proofStats = this.owner;
        switch (i) {
            case 0:
                return ProofStats.describe(proofStats);
            case 1:
                return proofStats.entries;
            case 2:
                return Integer.valueOf(proofStats.primaryCount);
            case 3:
                ArrayList arrayList = proofStats.entries;
                // Index 3 gives 0 when there are no entries, else the size plus one, so 4 entries
                // give 5.
                return arrayList.isEmpty() ? 0 : Integer.valueOf(arrayList.size() + 1);
            case 4:
                return Integer.valueOf(proofStats.secondaryCount);
            default:
                return Integer.valueOf(proofStats.extraCount);
        }
    }
}
