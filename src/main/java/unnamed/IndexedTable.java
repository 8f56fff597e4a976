package unnamed;

import java.util.HashMap;

/** Entries reachable both by slot index and by key. */
public final class IndexedTable {
    public final TableEntry[] byIndex;
    public final HashMap byKey;

    public IndexedTable(TableEntry[] byIndex, HashMap byKey) {
        this.byIndex = byIndex;
        this.byKey = byKey;
    }
}
