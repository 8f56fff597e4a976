package unnamed;

/** Receives one result of a background step, such as the list of picked files. */
public interface OutputCallback {
    void accept(Object value);
}
