package unnamed;

/** Receives a message: an action code and its payload. */
public interface MessageHandler {
    void handle(int action, Object payload);
}
