package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Unmodifiable copies of lists, so later changes by the owner don't show through. */
public final class FrozenLists {
    private FrozenLists() {
    }

    public static List<Object> copyOf(Iterable<?> items) {
        List<Object> copy = new ArrayList<>();
        for (Object item : items) {
            copy.add(item);
        }
        return Collections.unmodifiableList(copy);
    }
}
