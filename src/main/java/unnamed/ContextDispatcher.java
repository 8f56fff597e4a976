package unnamed;

/** Provides the application context (target) to what needs it. */
public final class ContextDispatcher {
    public final Object target;

    public ContextDispatcher(Object target) {
        this.target = target;
    }
}
