package unnamed;

/** The shared dispatcher for blocking file work. */
public final class DispatcherHolder {
    private DispatcherHolder() {
    }

    public static final Dispatcher io = new Dispatcher();
}
