package unnamed;

/**
 * Extra argument type that tells a range constructor apart from the public one; never
 * instantiated, callers pass null.
 */
public final class RangeMarker {
    private RangeMarker() {
    }
}
