package unnamed;

/** A reminder to add proof to an item: its key, the item it belongs to and when it is due. */
public final class ProofReminder {
    private final String id;
    public final String itemId;
    public final long dueAtMillis;

    public ProofReminder(String id, String itemId, long dueAtMillis) {
        this.id = id;
        this.itemId = itemId;
        this.dueAtMillis = dueAtMillis;
    }

    public final String getId() {
        return id;
    }
}
