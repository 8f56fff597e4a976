package unnamed;

/** The stage of an audio stream as an index: 0 configured, 1 started, 2 released (stopped). */
public final class CellTypes {
    private CellTypes() {
    }

    public static int indexOf(StreamState state) {
        if (state.stopped.get()) {
            return 2;
        }
        return state.started.get() ? 1 : 0;
    }
}
