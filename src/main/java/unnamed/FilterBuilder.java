package unnamed;

import java.util.ArrayList;

/** Collects elements for an immutable list. */
public final class FilterBuilder {
    public final ArrayList elements = new ArrayList();

    public FilterBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    /** Adds {@code element}; lets the builder serve as a consumer of elements. */
    public FilterBuilder build(Object element) {
        return add(element);
    }

    /** The immutable list of everything added so far. */
    public RegularImmutableList build() {
        return elements.isEmpty() ? RegularImmutableList.EMPTY : new RegularImmutableList(elements.toArray());
    }
}
