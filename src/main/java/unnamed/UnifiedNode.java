package unnamed;

/** A link of a Registry descriptor chain, as a variable type. */
public interface UnifiedNode extends Acceptor {
}
