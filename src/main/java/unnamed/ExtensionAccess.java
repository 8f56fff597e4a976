package unnamed;

/** Looks up the extensions registered for a message type (none are registered here). */
public interface ExtensionAccess {

    default Object findExtension(Object defaultInstance, int fieldNumber) {
        return null;
    }
}
