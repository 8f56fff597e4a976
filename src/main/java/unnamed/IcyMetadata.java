package unnamed;

/** SHOUTcast (ICY) stream metadata: the title and URL, and the raw bytes they came from. */
public final class IcyMetadata {
    public final String title;
    public final String url;
    public final byte[] rawMetadata;

    public IcyMetadata(String title, String url, byte[] rawMetadata) {
        this.title = title;
        this.url = url;
        this.rawMetadata = rawMetadata;
    }

    @Override
    public String toString() {
        return "ICY: title=\"" + title + "\", url=\"" + url + "\", rawMetadata.length=\"" + rawMetadata.length + "\"";
    }
}
