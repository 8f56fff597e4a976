package unnamed;

/** Receives each new state of a watched constraint. */
public interface StateChannel {
    void send(CheckState state);
}
