package unnamed;

/** The data a session state starts with. */
public final class InitialState {
    private InitialState() {
    }

    public static final ConfigDefaults2 DEFAULT = ConfigDefaults2.DEFAULT;
}
