package unnamed;

/** An entry of media metadata, such as a thumbnail's presentation time. */
public interface MediaMetadataEntry extends MetadataEntry {
}
