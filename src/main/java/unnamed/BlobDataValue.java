package unnamed;

/** The value class of BlobData. */
public final class BlobDataValue extends BlobData {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public BlobDataValue(byte[] clearBlob, byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }
}
