package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What one package export covers: its mode (1 share, 3 report, 4 validation) and level, the
 * proofs and the group they belong to, and how the gallery takes the result. Proofs all of one
 * situation are grouped: the package then covers the whole situation and is kept as its package;
 * a mixed selection is kept as its own.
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
        // Proofs of one situation make that situation's package, revised by its name and proofs.
        boolean oneGroup = groupId != null;
        for (Object item : items) {
            oneGroup &= groupId != null && groupId.equals(((MediaItem) item).groupId);
        }
        this.grouped = oneGroup;
        // Proofs of several situations or imports make a package of their own selection, kept
        // under its subject id, so it is registered (and uses the free export) as a group's is.
        if (!oneGroup && first != null) {
            this.groupId = ProofPackageStore.computeSubjectId((List) items);
        }
        this.revision = oneGroup ? first.groupName : groupId;
    }
}
