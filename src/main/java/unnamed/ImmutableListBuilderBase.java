package unnamed;

import java.util.List;

/** Collects elements for an immutable list; addAll adds all of a list. */
public abstract class ImmutableListBuilderBase {
    public abstract ImmutableListBuilderBase addAll(List elements);
}
