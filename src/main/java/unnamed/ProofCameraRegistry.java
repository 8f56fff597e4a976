package unnamed;

/** Finds a built-in template config by id for the setup screen; the catalog is ProofTemplateRegistry. */
public final class ProofCameraRegistry {
    private ProofCameraRegistry() {
    }

    /** The config for a trimmed id, or null for a blank or unknown id. */
    public static ProofCameraConfig findConfig(String id) {
        return id == null ? null : ProofTemplateRegistry.find(id.trim());
    }
}
