package unnamed;

/**
 * A component registrar found in the manifest metadata, by class name (kind 0). The class is
 * loaded and instantiated only when instantiate() is called.
 */
public final class RegistrarEntry {
    public final int kind;
    public final String className;

    public RegistrarEntry(int kind, String className) {
        this.kind = kind;
        this.className = className;
    }

    public final Object instantiate() {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not instantiate " + className, e);
        }
    }
}
