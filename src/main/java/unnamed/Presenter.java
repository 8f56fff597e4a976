package unnamed;

/** A presenter whose handler can be reset to a state (null for the initial one). */
public final class Presenter {
    /** Resets presentation state. */
    public interface ResetHandler {
        void reset(Object state);
    }

    public final ResetHandler handler;

    public Presenter(ResetHandler handler) {
        this.handler = handler;
    }
}
