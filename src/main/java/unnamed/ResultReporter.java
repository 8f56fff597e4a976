package unnamed;

/**
 * Receives diagnostics and the result code of a profile installation.
 */
public interface ResultReporter {
    void logCompressedProfile();

    void logResult(int code, Object extra);
}
