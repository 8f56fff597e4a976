package unnamed;

/** Marks a source of ordered values. */
public interface BaseSource {
}
