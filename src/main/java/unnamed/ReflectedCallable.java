package unnamed;

/** A callable (function or property) as seen through reflection. */
public interface ReflectedCallable {
    String getName();
}
