package unnamed;

import java.util.HashMap;

/**
 * Ghost (reference) images per step id, shown over the preview to help framing. Stays null until
 * a catalog is installed.
 */
public final class GhostOverlayCatalog {
    public static volatile GhostOverlayCatalog INSTANCE;

    public final HashMap<String, Integer> drawableByStepId = new HashMap<>();
}
