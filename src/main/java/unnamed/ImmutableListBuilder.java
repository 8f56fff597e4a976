package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Builds an immutable list; null elements are rejected. */
public final class ImmutableListBuilder extends ImmutableListBuilderBase {
    private final ArrayList<Object> elements;

    public ImmutableListBuilder(int initialCapacity) {
        this.elements = new ArrayList<>(initialCapacity);
    }

    public ImmutableListBuilder add(Object element) {
        elements.add(Objects.requireNonNull(element));
        return this;
    }

    @Override
    public ImmutableListBuilder addAll(List list) {
        for (Object element : list) {
            add(element);
        }
        return this;
    }

    public List<Object> build() {
        return Collections.unmodifiableList(new ArrayList<>(elements));
    }
}
