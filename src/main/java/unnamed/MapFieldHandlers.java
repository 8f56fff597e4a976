package unnamed;

/** The lite and full runtime MapFieldHandler instances (the full one is the same here). */
public final class MapFieldHandlers {
    public static final MapFieldHandler LITE = new MapFieldHandler() {
    };
    public static final MapFieldHandler FULL = LITE;

    private MapFieldHandlers() {
    }
}
