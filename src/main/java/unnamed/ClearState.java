package unnamed;

/** The constraint is met. */
public final class ClearState extends CheckState {
    public static final ClearState INSTANCE = new ClearState();

    private ClearState() {
    }
}
