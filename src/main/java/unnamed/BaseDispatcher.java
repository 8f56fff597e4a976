package unnamed;

/**
 * A coroutine context made of a single element found by {@link #key}. Folding passes the element
 * to the operation; removing its key leaves the empty context.
 */
public abstract class BaseDispatcher implements Pipeline {
    public final ContextKey key;

    public BaseDispatcher(ContextKey key) {
        this.key = key;
    }

    @Override
    public Object apply(Object initial, BinaryFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public PipelineElement build(PipelineKey source) {
        return (Object) source == key ? (PipelineElement) (Object) this : null;
    }

    /** Adds {@code other}; an element with the same key replaces this one. */
    @Override
    public Pipeline then(Pipeline other) {
        return other == EmptyPipeline.INSTANCE ? this : other;
    }

    @Override
    public Pipeline withSource(PipelineKey source) {
        return (Object) source == key ? EmptyPipeline.INSTANCE : this;
    }
}
