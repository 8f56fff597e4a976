package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Immutable lists: copies that reject null elements. */
public final class ImmutableLists {
    private ImmutableLists() {
    }

    /** An immutable copy of the items, in order. */
    public static List<Object> copyOf(Collection<?> items) {
        ArrayList<Object> copy = new ArrayList<>(items.size());
        for (Object item : items) {
            copy.add(Objects.requireNonNull(item));
        }
        return Collections.unmodifiableList(copy);
    }
}
