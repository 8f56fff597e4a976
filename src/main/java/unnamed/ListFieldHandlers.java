package unnamed;

/** The lite and full runtime ListFieldHandler instances (the full one is the same here). */
public final class ListFieldHandlers {
    public static final ListFieldHandler LITE = new ListFieldHandler() {
    };
    public static final ListFieldHandler FULL = LITE;

    private ListFieldHandlers() {
    }
}
