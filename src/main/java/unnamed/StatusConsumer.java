package unnamed;

/** Receives the status key of a running restore ("pending", ...). */
public interface StatusConsumer {
    void accept(String status);
}
