package unnamed;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface ValueProvider2 {
    Object getValue();
}
