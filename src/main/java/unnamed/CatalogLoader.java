package unnamed;

/** The full protobuf runtime's extension registry class, when it is on the class path. */
public final class CatalogLoader {
    public static final Class fullCatalogClass = find("com.google.protobuf.ExtensionRegistry");

    private CatalogLoader() {
    }

    private static Class find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
