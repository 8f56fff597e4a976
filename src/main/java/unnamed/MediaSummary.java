package unnamed;

/** A proof as listed in a gallery group: its id and the item itself. */
public final class MediaSummary {
    public final String id;
    public final MediaItem item;

    public MediaSummary(MediaItem item) {
        this.id = item.id;
        this.item = item;
    }
}
