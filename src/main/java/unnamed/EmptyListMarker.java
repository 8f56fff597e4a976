package unnamed;

/**
 * The shared token that stands for "no entries" (an empty list of analytics parameters or
 * session items); callers only check that it is present.
 */
public final class EmptyListMarker {
    @Override
    public String toString() {
        return "EmptyList";
    }
}
