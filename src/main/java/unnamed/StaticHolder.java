package unnamed;

/** The process-wide default instance handed to components that need a shared default. */
public final class StaticHolder {
    public static final StaticHolder INSTANCE = new StaticHolder();

    private StaticHolder() {
    }
}
