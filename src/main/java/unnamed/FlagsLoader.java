package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The flags made so far. load() starts a new flag generation: served values from Play services
 * are dropped so every flag is read again (here, back to its default).
 */
public final class FlagsLoader {
    private static final List<Flag> FLAGS = new ArrayList<>();
    public static final AtomicInteger generation = new AtomicInteger();

    private FlagsLoader() {
    }

    public static synchronized void register(Flag flag) {
        FLAGS.add(flag);
    }

    public static synchronized void load() {
        generation.incrementAndGet();
        for (Flag flag : FLAGS) {
            flag.set(null);
        }
    }
}
