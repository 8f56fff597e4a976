package unnamed;

/** A releasable GL resource. */
public interface nv0 {
    /** Releases the resource. */
    void a();
}
