package unnamed;

/** The empty coroutine context. */
public final class EmptyPipelineHolder implements Pipeline {
    public static final EmptyPipelineHolder EMPTY = new EmptyPipelineHolder();

    private EmptyPipelineHolder() {}

    @Override
    public Object apply(Object initial, BinaryFunction operation) {
        return initial;
    }

    @Override
    public PipelineElement build(PipelineKey key) {
        return null;
    }

    @Override
    public Pipeline then(Pipeline other) {
        return other;
    }

    @Override
    public Pipeline withSource(PipelineKey key) {
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
