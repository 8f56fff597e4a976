package unnamed;

/** An element of a coroutine context; build(key) returns the element stored under that key. */
public interface ContextElement {

    ContextElement build(ContextKey key);

    /** The context without the element stored under key. */
    Pipeline withSource(ContextKey key);
}
