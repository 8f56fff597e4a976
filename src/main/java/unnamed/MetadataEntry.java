package unnamed;

/** One entry of media metadata. Entries that describe the media copy their values into a tag writer. */
public interface MetadataEntry {
    /** Copies what this entry says about the media into {@code out}; most entries say nothing. */
    default void writeTo(TagWriter out) {
    }
}
