package unnamed;

/** A node of a parsed document tree. */
public abstract class BaseElement {
}
