package unnamed;

import java.util.List;

/**
 * One row of the proof gallery: a situation (summaryGroup) or a single proof (item). entries
 * holds loose gallery entries shown under the row, if any.
 */
public final class GalleryGroup {
    public final SummaryGroup summaryGroup;
    public final MediaItem item;
    public List entries;

    public GalleryGroup(SummaryGroup summaryGroup, MediaItem item) {
        this.summaryGroup = summaryGroup;
        this.item = item;
    }
}
