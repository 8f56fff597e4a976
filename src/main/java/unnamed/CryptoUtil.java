package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Office encryption primitives (MS-OFFCRYPTO): digests, block fitting, ciphers, password hashing. */
public abstract class CryptoUtil {
    public static MessageDigest createDigest(HashAlgorithm algorithm) {
        try {
            return MessageDigest.getInstance(algorithm.jceName);
        } catch (GeneralSecurityException e) {
            throw new CipherException(e);
        }
    }

    /** bytes cut or extended to size; extension bytes are filler. */
    public static byte[] pad(byte[] bytes, int size, byte filler) {
        byte[] result = new byte[size];
        java.util.Arrays.fill(result, filler);
        System.arraycopy(bytes, 0, result, 0, Math.min(bytes.length, size));
        return result;
    }

    /** A decrypting cipher without padding; ECB takes no IV. */
    public static Cipher createCipher(SecretKeySpec key, CipherAlgorithm algorithm, ChainingMode mode, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm.jceName + "/" + mode.jceName + "/NoPadding");
            if (mode == ChainingMode.ecb) {
                cipher.init(Cipher.DECRYPT_MODE, key);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            }
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new CipherException(e);
        }
    }

    /**
     * H(salt + UTF-16LE password), then iterations rounds of H(round number as 32-bit LE + hash).
     */
    public static byte[] hashPassword(String password, HashAlgorithm algorithm, byte[] salt, int iterations) {
        MessageDigest digest = createDigest(algorithm);
        digest.update(salt);
        byte[] hash = digest.digest(password.getBytes(StandardCharsets.UTF_16LE));
        byte[] round = new byte[4];
        for (int i = 0; i < iterations; i++) {
            ByteWriter.putInt(round, 0, i);
            digest.reset();
            digest.update(round);
            hash = digest.digest(hash);
        }
        return hash;
    }
}
