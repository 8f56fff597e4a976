package unnamed;

/** Handles the extension fields of extendable messages (none in this app's lite messages). */
public interface ExtensionHandler {

    default boolean hasExtensions(Object message) {
        return false;
    }
}
