package unnamed;

/** Marker stored in a delayed task's heap slot once the task is disposed. */
public final class HeapMarkers {
    public static final Object DISPOSED = new Object() {
        @Override
        public String toString() {
            return "REMOVED_TASK";
        }
    };

    private HeapMarkers() {
    }
}
