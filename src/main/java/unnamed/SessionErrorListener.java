package unnamed;

/** Told that a capture session hit an error it cannot recover from (for example a closed surface). */
public interface SessionErrorListener {
    void onError(CaptureSessionConfig session);
}
