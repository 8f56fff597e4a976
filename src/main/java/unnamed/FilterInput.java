package unnamed;

/** An element handed to a filter builder. */
public interface FilterInput {
}
