package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide list of entries (cleanup tasks, registry entries) that classes add from their
 * static initialisers, so they can be found later whatever thread loaded the class.
 */
public final class GlobalRegistry {
    public static final List<Object> entries = new CopyOnWriteArrayList<>();

    private GlobalRegistry() {
    }
}
