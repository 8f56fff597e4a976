package unnamed;

/** The event store as seen by the work starter, which reschedules work pending in it. */
public interface WorkStore extends GuardedStore {
}
