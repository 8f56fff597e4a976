/*
 * Abstract base that implements TagSource and adds no members of its own.
 */
package unnamed;

public abstract class AbstractTagHolder
        implements TagSource {
}
