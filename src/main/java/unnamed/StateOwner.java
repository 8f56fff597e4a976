package unnamed;

/** Owner of the state a suspended call keeps across its resumption. */
public interface StateOwner {
    Object currentState();
}
