package unnamed;

/**
 * One reported download info record; DownloadInfoEncoder writes it field by field.
 */
public final class DownloadInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public DownloadInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
