/*
 * Declares no members of its own beyond those inherited from BaseSource.
 */
package unnamed;

public interface OrderedSource extends BaseSource {
}
