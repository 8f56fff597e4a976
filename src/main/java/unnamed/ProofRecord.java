package unnamed;

import java.io.File;
import java.util.Date;

/**
 * A proof record: a group ("situation") being captured, or one proof as written to a package.
 * It has an id and name, the member count and the order the next capture gets, and the media
 * and metadata files with their hash. A gallery item (MediaItem) is a proof record too.
 */
public class ProofRecord {
    public final String id;
    public String groupId;
    public String name;
    public String label;
    public String groupName;
    public final Date details;
    public final Date createdAt;
    public int count;
    public int nextOrder = 1;
    public int nextCaptureOrder = 1;
    public int groupSequence;
    public File mediaFile;
    public File metadataFile;
    public String sha256;
    public String subjectId;

    public ProofRecord(String id, String name, Date created) {
        this.id = id;
        this.groupId = id;
        this.name = name;
        this.label = name;
        this.groupName = name;
        this.details = created;
        this.createdAt = created;
    }

    /** Sets the member count and makes the next capture follow the highest order seen. */
    public void setMembers(int count, int maxOrder) {
        this.count = count;
        this.nextOrder = maxOrder + 1;
        this.nextCaptureOrder = nextOrder;
        this.groupSequence = count;
    }

    public boolean isVideo() {
        return mediaFile != null && mediaFile.getName().toLowerCase(java.util.Locale.ROOT).endsWith(".mp4");
    }
}
