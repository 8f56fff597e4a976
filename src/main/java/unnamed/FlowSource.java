package unnamed;

/** A source of state updates that observers subscribe to. */
public interface FlowSource {
    void subscribe(StateObserver observer);
}
