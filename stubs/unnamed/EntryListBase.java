/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

/** An unmodifiable list; copyOf takes a snapshot, so later changes to the source don't show. */
public class EntryListBase extends AbstractList {
    /** The shared empty list. */
    public static final FallbackResult DEFAULT = new FallbackResult();

    private final Object[] items;

    EntryListBase(Object[] items) {
        this.items = items;
    }

    public static EntryListBase copyOf(Collection source) {
        return source.isEmpty() ? DEFAULT : new EntryListBase(source.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
