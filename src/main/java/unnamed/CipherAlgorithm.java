package unnamed;

/** Block ciphers of Office encryption: the JCE name, key size in bits and block size in bytes. */
public enum CipherAlgorithm {
    aes128("AES", 128, 16),
    aes192("AES", 192, 16),
    aes256("AES", 256, 16);

    public final String jceName;
    public final int defaultKeySize;
    public final int blockSize;

    CipherAlgorithm(String jceName, int defaultKeySize, int blockSize) {
        this.jceName = jceName;
        this.defaultKeySize = defaultKeySize;
        this.blockSize = blockSize;
    }

    /** The key algorithm name for SecretKeySpec. */
    public final String name = "AES";
}
