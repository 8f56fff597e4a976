package unnamed;

import java.util.Date;

/** A file brought in by an import: its key ("token|uri") and the group it was put in. */
public final class ImportedItem {
    public final String key;
    public final String groupId;
    public final String groupName;
    public final Date createdAt;

    public ImportedItem(String key, String groupId, String groupName, Date createdAt) {
        this.key = key;
        this.groupId = groupId;
        this.groupName = groupName;
        this.createdAt = createdAt;
    }
}
