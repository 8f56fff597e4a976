package unnamed;

/** Marks a source of ordered values; get hands out its current value. */
public interface BaseSource {
    Object get();
}
