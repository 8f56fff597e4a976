package unnamed;

/** Something that can be cancelled (disposed) by whoever holds it. */
public interface ErrorSource {

    /**
     * Releases what the handle registered. The default is for handles that registered nothing,
     * so there is nothing to release.
     */
    default void cancel() {
    }
}
