package unnamed;

import java.util.List;

/**
 * Names the group a set of proofs belongs to.
 */
public final class ProofGroupNamer {
    private ProofGroupNamer() {
    }

    /**
     * The group name shared by all proofs that have one; "Multiple proof groups" when they differ
     * and "Proof Group" when none has a name.
     */
    public static String nameFor(List<MediaItem> items) {
        String name = null;
        for (MediaItem item : items) {
            String candidate = item.groupName == null ? "" : item.groupName.trim();
            if (candidate.isEmpty()) {
                continue;
            }
            if (name == null) {
                name = candidate;
            } else if (!name.equals(candidate)) {
                return "Multiple proof groups";
            }
        }
        return name == null ? "Proof Group" : name;
    }
}
