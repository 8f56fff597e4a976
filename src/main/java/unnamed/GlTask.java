package unnamed;

/** A task run on the GL thread; it may throw, and the executor reports the failure. */
public interface GlTask {
    void run() throws Exception;
}
