package unnamed;

/**
 * The key under which a pipeline holds its continuation dispatcher.
 */
public final class DispatcherKey {
    public static final PipelineKey KEY = new PipelineKey() {
        @Override
        public String toString() {
            return "ContinuationInterceptor";
        }
    };

    private DispatcherKey() {
    }
}
