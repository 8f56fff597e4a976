package unnamed;

/**
 * The pipeline with no elements: lookups find nothing, folding returns the initial value and
 * joining yields the other pipeline.
 */
public final class EmptyPipeline implements Pipeline {
    public static final EmptyPipeline INSTANCE = new EmptyPipeline();

    private EmptyPipeline() {
    }

    @Override
    public Object apply(Object source, BinaryFunction function) {
        return source;
    }

    @Override
    public PipelineElement build(PipelineKey source) {
        return null;
    }

    @Override
    public Pipeline then(Pipeline other) {
        return other;
    }

    @Override
    public Pipeline withSource(PipelineKey source) {
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
