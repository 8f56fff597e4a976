package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.RandomAccess;

/**
 * An immutable list. Copies are taken on creation, so later changes to the source do not show.
 */
public abstract class ConfigValue extends AbstractList implements RandomAccess, IndexList, TrackList, PeriodList {
    /** An iterator over nothing. */
    public static final ConfigValueIterator ANY = new ConfigValueIterator(Collections.emptyList());
    /** The empty immutable map. */
    public static final BaseConfigValue DEFAULT = BaseConfigValue.EMPTY;
    /** The kind of a plain immutable list. */
    public static final ValueKind DEFAULT_KIND = ValueKind.LIST;
    /** Marks a configuration entry as not set, distinct from a null value. */
    public static final ConfigSentinel SENTINEL = new ConfigSentinel();

    /** The list of the given values; an empty one is the shared empty list. */
    public static ConfigValue of(Object... values) {
        return values.length == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(values.clone());
    }

    /** An immutable copy; an immutable list is returned as it is. */
    public static ConfigValue copyOf(Collection values) {
        if (values instanceof ConfigValue) {
            return (ConfigValue) values;
        }
        return values.isEmpty() ? RegularImmutableList.EMPTY : new RegularImmutableList(values.toArray());
    }

    /** An immutable copy sorted by {@code ordering}. */
    public static RegularImmutableList sorted(Comparator ordering, Collection values) {
        ArrayList copy = new ArrayList(values);
        copy.sort(ordering);
        return copy.isEmpty() ? RegularImmutableList.EMPTY : new RegularImmutableList(copy.toArray());
    }

    public static FilterBuilder builder() {
        return new FilterBuilder();
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    public List asList() {
        return this;
    }
}
