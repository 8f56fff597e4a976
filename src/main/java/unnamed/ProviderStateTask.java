package unnamed;

/** A task that reports the current state of its owner to an observer. */
public final class ProviderStateTask {
    /** The state holder whose currentState is reported. */
    public final StateSource owner;

    public ProviderStateTask(StateSource owner) {
        this.owner = owner;
    }

    /** Holds the latest state of a provider; volatile so observers on any thread see it. */
    public static final class StateSource {
        public volatile Object currentState;
    }
}
