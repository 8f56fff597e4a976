/*
 * An iterable list wrapper whose equality and hash follow only the contents of items, so changing
 * items after storing one in a hash-based collection changes its hash.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList extends BaseElement implements Iterable {
    public final ArrayList items = new ArrayList<>();

    @Override
    public final boolean equals(Object other) {
        return (other == this) || ((other instanceof ItemList) && ((ItemList) other).items.equals(items));
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return items.iterator();
    }
}
