package unnamed;

/**
 * The data key settings of an encrypted Office document: its cipher, key and block sizes, the
 * IV digest and seed, and the encrypted HMAC key (cipherText) and value (macText).
 */
public final class Header {
    public CipherAlgorithm cipherSpec;
    public ChainingMode mode;
    public int keyBits;
    public int blockLen;
    public HashAlgorithm ivDigest;
    public byte[] ivBytes;
    public byte[] cipherText;
    public byte[] macText;
}
