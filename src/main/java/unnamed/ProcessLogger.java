package unnamed;

/** Debug log of the SDK records. */
public interface ProcessLogger {
    void log(String message);
}
