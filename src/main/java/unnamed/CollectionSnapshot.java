/*
 * Read-only view of a collection's count, items, selection and limit.
 */
package unnamed;

import java.util.List;

public interface CollectionSnapshot {
    int count();
    List items();
    List selected();
    int limit();
}
