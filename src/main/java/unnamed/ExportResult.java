package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What one package export covers: its mode (1 share, 3 report, 4 validation) and level, the
 * proofs and the group they belong to, and how the gallery takes the result.
 */
public final class ExportResult {
    public final int mode;
    public final int level;
    public final ArrayList items;
    public final List<MediaItem> proofs;
    public String groupId;
    /** Pro exports carry the original files at full quality. */
    public boolean originalQuality;
    public boolean grouped;
    public boolean enabled = true;
    public boolean replaceItems;
    public String revision;
    public int scope;
    public int status;

    public ExportResult(int mode, int level, ArrayList items) {
        this.mode = mode;
        this.level = level;
        this.items = items;
        this.proofs = items;
        this.scope = level;
        MediaItem first = items.isEmpty() ? null : (MediaItem) items.get(0);
        this.groupId = first == null ? null : first.groupId;
        this.grouped = groupId != null;
        this.revision = Long.toString(System.currentTimeMillis());
    }
}
