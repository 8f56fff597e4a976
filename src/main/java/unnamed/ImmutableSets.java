package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/** Immutable sets: copies that keep the source's order and reject null elements. */
public final class ImmutableSets {
    /** Class-initialisation marker the shrunk code reads before building a set; always 0. */
    public static final int INIT_MARKER = 0;

    private ImmutableSets() {
    }

    /** An immutable copy of the set, in its iteration order. */
    public static Set<Object> copyOf(Set<?> set) {
        LinkedHashSet<Object> copy = new LinkedHashSet<>(set.size());
        for (Object element : set) {
            copy.add(Objects.requireNonNull(element));
        }
        return Collections.unmodifiableSet(copy);
    }
}
