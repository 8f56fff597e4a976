package unnamed;

/** A destination events are uploaded to: its backend name, extras and priority. */
public final class SyncTarget {
    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public SyncTarget(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "SyncTarget(" + backendName + ", " + priority + ")";
    }
}
