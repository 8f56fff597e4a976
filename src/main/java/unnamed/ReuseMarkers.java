package unnamed;

/**
 * Markers kept in a dispatching continuation's reusable slot. CLAIMED means the slot was taken
 * and nothing is there to reuse.
 */
public final class ReuseMarkers {
    public static final ReuseMarkers CLAIMED = new ReuseMarkers("REUSABLE_CLAIMED");
    public final String name;

    private ReuseMarkers(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return '<' + name + '>';
    }
}
