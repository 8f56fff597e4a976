package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Per-activity locale and theme delegate state. The static part is shared: every live delegate
 * (weakly held), the app locales requested by the app, and whether the framework locales have been
 * synced once.
 */
public abstract class LocaleState {
    public static final ArrayList<WeakReference<LocaleState>> activeStates = new ArrayList<>();
    public static LocaleSettings requestedLocales;
    public static boolean initialized;

    protected LocaleState() {
        synchronized (activeStates) {
            activeStates.add(new WeakReference<>(this));
        }
    }

    /** Prepares the delegate before the saved state is read (installs the view factory). */
    public abstract void begin();

    /** Finishes creation once the saved state has been consumed. */
    public abstract void finish();
}
