package unnamed;

/** An encrypted document's encryption description: key settings and data key header. */
public final class EncryptionInfo {
    public final KeyConfig settings;
    public final Header header;

    public EncryptionInfo(KeyConfig settings, Header header) {
        this.settings = settings;
        this.header = header;
    }
}
