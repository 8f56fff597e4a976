/*
 * An exception built from a message alone, passing null, false and 1 to the base constructor.
 */
package unnamed;

public final class TaggedException extends TaggedBaseException {
    public TaggedException(String s) {
        super(s, null, false, 1);
    }
}
