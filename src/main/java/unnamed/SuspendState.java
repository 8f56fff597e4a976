package unnamed;

/** What a suspended function keeps across a suspension: where to resume and its live values. */
public final class SuspendState {
    public final int label;
    public final Object[] locals;

    public SuspendState(int label, Object... locals) {
        this.label = label;
        this.locals = locals;
    }
}
