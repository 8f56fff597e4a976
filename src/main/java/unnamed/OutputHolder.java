package unnamed;

/** An output that is released with close. */
public interface OutputHolder {
    void close();
}
