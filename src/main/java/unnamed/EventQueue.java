package unnamed;

/** Accepts events of a transport context for later upload. */
public interface EventQueue {
}
