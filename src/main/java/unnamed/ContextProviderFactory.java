package unnamed;

/** Creates a component (c). */
public interface ContextProviderFactory {
    ContextProvider create();
}
