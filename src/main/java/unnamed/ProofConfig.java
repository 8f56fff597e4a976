package unnamed;

import java.util.Locale;

/**
 * Build configuration of this app: it is the "proofcamera" flavor. get returns a config value by
 * key; resolveMode maps a session's flavor id to a known mode, or this app's flavor.
 */
public final class ProofConfig {
    public static final String FLAVOR = "proofcamera";

    private ProofConfig() {
    }

    /** The flavor for its own key; no other key is configured. */
    public static String get(String key) {
        return FLAVOR.equals(key) ? FLAVOR : "";
    }

    public static String resolveMode(String flavorId) {
        String id = flavorId == null ? "" : flavorId.trim().toLowerCase(Locale.ROOT);
        return id.equals("caravan") || id.equals(FLAVOR) ? id : FLAVOR;
    }
}
