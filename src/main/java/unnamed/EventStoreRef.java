package unnamed;

/** The event store as seen by a scheduler: the store itself, guarded for exclusive sections. */
public interface EventStoreRef extends GuardedStore {
}
