package unnamed;

/** Creates a component (create). */
public interface ContextProviderFactory {
    ContextProvider create();
}
