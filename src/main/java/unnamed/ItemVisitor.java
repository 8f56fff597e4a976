package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the subject fields (vehicle, address, ...) entered for a new session. Kind 1 starts
 * with no fields, as when the metadata dialog is skipped. subjectFields is the same map as fields.
 */
public final class ItemVisitor {
    public final int kind;
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, String> subjectFields = fields;

    public ItemVisitor(int kind) {
        this.kind = kind;
    }
}
