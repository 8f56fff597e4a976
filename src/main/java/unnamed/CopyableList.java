/*
 * Declares a random-access list that can copy itself from an index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface CopyableList<E> extends List<E>, RandomAccess {
    CopyableList<E> copyFrom(int startIndex);
}
