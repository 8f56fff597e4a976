package unnamed;

/** A releasable GL resource. */
public interface GlReleasable {
    /** Releases the resource. */
    void release();
}
