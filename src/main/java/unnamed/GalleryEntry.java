package unnamed;

import java.util.Date;

/**
 * One cell of the proof gallery: a single proof (item) or a group of proofs (group), with the
 * time that orders it (depth) and whether it is flagged.
 */
public final class GalleryEntry {
    public final MediaItem item;
    public final ItemSelection group;
    public final Date depth;
    public final boolean flagged;

    public GalleryEntry(MediaItem item, ItemSelection group, Date depth, boolean flagged) {
        this.item = item;
        this.group = group;
        this.depth = depth;
        this.flagged = flagged;
    }
}
