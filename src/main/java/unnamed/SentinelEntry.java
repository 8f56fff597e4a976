/*
 * Provides one shared SentinelEntry, SENTINEL, whose position is -1.
 */
package unnamed;

public final class SentinelEntry extends IndexedEntry {
    public static final SentinelEntry SENTINEL;

    static {
        SENTINEL = new SentinelEntry(-1);
    }

    public SentinelEntry(int position) {
        super(position);
    }
}
