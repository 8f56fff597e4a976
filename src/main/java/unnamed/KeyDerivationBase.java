package unnamed;

import javax.crypto.spec.SecretKeySpec;

/**
 * Base of password verifiers. After a successful verifyPassword, key is the document key and
 * decryptedKey / checksumKey hold the decrypted key material; dataKey is the last verifier input.
 */
public abstract class KeyDerivationBase {
    public EncryptionInfo state;
    public SecretKeySpec key;
    public byte[] dataKey;
    public byte[] decryptedKey;
    public byte[] checksumKey;

    public abstract boolean verifyPassword(String password);
}
