package unnamed;

/** Receives export progress: a percentage and a status text. */
public interface ProgressReporter {
    void report(int percent, String message);
}
