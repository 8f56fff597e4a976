package unnamed;

/** Hands out the per-class loggers of the document parsers. */
public abstract class ReflectionRegistry {
    public static ClassLogger loggerFor(Class<?> owner) {
        return new ClassLogger(owner.getSimpleName());
    }

    public static ClassLogger getLogger(Class<?> owner) {
        return loggerFor(owner);
    }

    public static ClassLogger register(Class<?> owner) {
        return loggerFor(owner);
    }
}
