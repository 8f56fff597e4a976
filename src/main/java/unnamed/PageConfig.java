package unnamed;

/** The DVB pages a subtitle stream is read from: the composition page and the ancillary page. */
public final class PageConfig {
    public final int compositionPageId;
    public final int ancillaryPageId;

    public PageConfig(int compositionPageId, int ancillaryPageId) {
        this.compositionPageId = compositionPageId;
        this.ancillaryPageId = ancillaryPageId;
    }
}
