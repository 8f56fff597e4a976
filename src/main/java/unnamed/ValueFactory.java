package unnamed;

/** Produces a value on demand (a file, a setting). */
public interface ValueFactory {

    Object get();
}
