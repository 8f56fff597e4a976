package unnamed;

import java.util.List;

/**
 * One row of the proof gallery list: type 1 is a section header (title, optionally flush with
 * the row above), type 2 a grid of gallery entries, type 3 one collection of proofs. rowId stays
 * the same for the same row across rebuilds, for stable ids.
 */
public final class GalleryRow {
    public final long rowId;
    public final int type;
    public final String title;
    public final boolean noTopMargin;
    public final List<GalleryEntry> entries;
    /** Type 3: the collection the row shows; null for other types. */
    public ItemSelection collection;

    public GalleryRow(long rowId, int type, String title, boolean noTopMargin, List<GalleryEntry> entries) {
        this.rowId = rowId;
        this.type = type;
        this.title = title;
        this.noTopMargin = noTopMargin;
        this.entries = entries;
    }
}
