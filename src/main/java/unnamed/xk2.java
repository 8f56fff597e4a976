package unnamed;

/** An entry of media metadata, such as a thumbnail's presentation time. */
public interface xk2 extends MetadataEntry {
}
