package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** An immutable set that keeps insertion order. */
public final class FrozenCollection extends AbstractSet {
    private final Set set;

    private FrozenCollection(Collection source) {
        this.set = Collections.unmodifiableSet(new LinkedHashSet(source));
    }

    public static FrozenCollection copyOf(Collection source) {
        return source instanceof FrozenCollection ? (FrozenCollection) source : new FrozenCollection(source);
    }

    @Override
    public Iterator iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
