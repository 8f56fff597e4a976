/*
 * A random-access List that can make a mutable copy of itself with a requested capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ProtoList extends List, RandomAccess
{
    ProtoList mutableCopyWithCapacity(final int capacity);
}
