package unnamed;

/** A group of tracks of the same content in different formats. */
public final class FormatGroup {
    public final String id;
    public final Format2[] formats;
    public final int length;

    public FormatGroup(String id, Format2... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }
}
