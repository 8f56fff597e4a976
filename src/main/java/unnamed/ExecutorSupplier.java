package unnamed;

/** Supplies an executor (or an object wrapping one) when a component asks for it. */
public interface ExecutorSupplier {
    Object get();
}
