package unnamed;

/** Root of a small class hierarchy; it declares nothing, so subclasses define all behaviour. */
public abstract class BaseType {
}
