package unnamed;

import java.util.Objects;

/**
 * Wraps a component together with options, never nesting one wrapper
 * directly inside another.
 */
public final class ChainedWrapper implements ContextKey {

    /** The wrapped component. */
    public final ContextKey delegate;

    /** The options. */
    public final TypeTransform options;

    /**
    * Instantiates a new chained wrapper.
    *
    * @param base the component to wrap; must not be null
    * @param o the options
    */
    public ChainedWrapper(ContextKey base, TypeTransform o) {
        // A null base fails here, before any field is assigned.
        Objects.requireNonNull(base);
        options = o;
        // Unwrapping one level is enough, since a wrapper never holds another wrapper. The inner
        // wrapper's options are dropped for o.
        delegate = base instanceof ChainedWrapper 
            ? ((ChainedWrapper)base).delegate // remove chains
            : base;
    }
}
