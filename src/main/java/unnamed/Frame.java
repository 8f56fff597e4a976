package unnamed;

/** An ID3 frame, named by its four-character id. */
public abstract class Frame implements MetadataEntry {
    public final String id;

    public Frame(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
