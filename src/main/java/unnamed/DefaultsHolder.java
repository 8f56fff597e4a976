package unnamed;

/** The shared default instance that components fall back to when nothing else is configured. */
public final class DefaultsHolder {
    public static final DefaultsHolder DEFAULT = new DefaultsHolder();

    private DefaultsHolder() {
    }
}
