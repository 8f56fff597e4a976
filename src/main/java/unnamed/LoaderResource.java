package unnamed;

/** A resource held by a thumbnail loader (its executor or cache) that must be released. */
public interface LoaderResource extends AutoCloseable {
    @Override
    void close();
}
