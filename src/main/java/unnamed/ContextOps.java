package unnamed;

/** Combines the parts of an execution context (dispatcher, job). */
public final class ContextOps {
    private ContextOps() {
    }

    /** The context holding both parts; pipelines are chained, other parts kept as a pair. */
    public static Object plus(Object context, Object element) {
        if (context instanceof Pipeline && element instanceof Pipeline) {
            return ((Pipeline) context).then((Pipeline) element);
        }
        return new Object[] {context, element};
    }
}
