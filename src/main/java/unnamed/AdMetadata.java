package unnamed;

/** Metadata of one ad: its title and the URI of its creative. */
public final class AdMetadata {
    public final String title;
    public final String creativeUri;

    public AdMetadata(String title, String creativeUri) {
        this.title = title;
        this.creativeUri = creativeUri;
    }
}
