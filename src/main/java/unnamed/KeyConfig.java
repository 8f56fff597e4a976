package unnamed;

/**
 * The password key settings of an encrypted Office document: how the password is hashed
 * (digest, salt, iterations), the cipher used with it and the encrypted verifier values.
 */
public final class KeyConfig {
    public CipherAlgorithm algorithm;
    public ChainingMode mode;
    public int keyBits;
    public int blockBytes;
    public HashAlgorithm digest;
    public byte[] salt;
    public int iterations;
    public byte[] encryptedVerifierInput;
    public byte[] encryptedVerifierHash;
    public byte[] encryptedKeyValue;
}
