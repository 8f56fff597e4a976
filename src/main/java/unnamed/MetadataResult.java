package unnamed;

/** The decoded metadata of one buffer: a single ICY entry. */
public final class MetadataResult extends DecodeResult {
    public final IcyMetadata metadata;

    public MetadataResult(IcyMetadata metadata) {
        super(metadata);
        this.metadata = metadata;
    }
}
