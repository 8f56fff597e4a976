package unnamed;

/** The key of the continuation interceptor (the dispatcher) in a coroutine context. */
public final class InterceptorKey implements ContextKey, PipelineKey {
    public static final InterceptorKey KEY = new InterceptorKey();

    private InterceptorKey() {}

    @Override
    public String toString() {
        return "ContinuationInterceptor";
    }
}
