package unnamed;

/**
 * An object used as a monitor for synchronized blocks (DataStoreFactory2.lock) that also acts as
 * a gate: {@link #apply} passes a value through and {@link #accepts} decides whether a detection
 * candidate gets through.
 */
public interface Lockable {
    Object apply(Object value);

    boolean accepts(Candidate candidate);
}
