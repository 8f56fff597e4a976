package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Builds an immutable list; null elements are rejected. */
public final class z02 extends v02 {
    private final ArrayList<Object> elements;

    public z02(int initialCapacity) {
        this.elements = new ArrayList<>(initialCapacity);
    }

    public z02 add(Object element) {
        elements.add(Objects.requireNonNull(element));
        return this;
    }

    @Override
    public z02 c(List list) {
        for (Object element : list) {
            add(element);
        }
        return this;
    }

    public List<Object> build() {
        return Collections.unmodifiableList(new ArrayList<>(elements));
    }
}
