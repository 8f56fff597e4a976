package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PasswordVerifier extends KeyDerivationBase {
    /**
     * Five fixed 8-byte values, each the big-endian bytes of a long constant, mixed into the key
     * and IV derivation.
     */
    public static final byte[] SALT_A = toBytes(-96877461722390919L);
    public static final byte[] SALT_B = toBytes(-2906493647876705202L);
    public static final byte[] SALT_C = toBytes(1472127217842311382L);
    public static final byte[] SALT_D = toBytes(6895764199477731830L);
    public static final byte[] SALT_E = toBytes(-6888397455483960269L);

    /**
     * The password hash and then salt are digested with config.digest, and the result is fitted by
     * pad to the key length with filler byte 54. config.salt, fitted to one block, serves as the
     * IV.
     */
    public static byte[] deriveAndEncrypt(KeyConfig config, byte[] password, byte[] salt, byte[] data) {
        CipherAlgorithm algorithm = config.algorithm;
        ChainingMode mode = config.mode;
        // keyBits is in bits; for example, 256 gives 32 key bytes.
        int keyBytes = config.keyBits / 8;
        int ivLen = config.blockBytes;
        MessageDigest digester = CryptoUtil.createDigest(config.digest);
        digester.update(password);
        byte[] adjustedPassword = CryptoUtil.pad(digester.digest(salt), keyBytes, (byte) 54);
        Cipher cipher = CryptoUtil.createCipher(new SecretKeySpec(adjustedPassword, algorithm.name), algorithm, mode,
                CryptoUtil.pad(config.salt, ivLen, (byte) 54));
        // A null data is rejected with CipherException only after the cipher has been created.
        if (data == null) {
            throw new CipherException("Cannot has input without inputKey");
        }
        try {
            // ceil(length / ivLen) * ivLen rounds up to whole blocks with zero filler. With ivLen
            // 16, 20 bytes become 32, 32 stay 32, and an empty array stays empty.
            return cipher.doFinal(CryptoUtil.pad(data, (int) Math.ceil((double) data.length / ivLen) * ivLen, (byte) 0));
        } catch (GeneralSecurityException e) {
            // Checked crypto errors are wrapped in the unchecked CipherException.
            throw new CipherException(e);
        }
    }

    public static byte[] toBytes(long value) {
        // ByteBuffer writes big-endian by default, so 1L becomes seven zero bytes followed by 1.
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    @Override
    public final boolean verifyPassword(String password) {
        try {
            EncryptionInfo info = state;
            KeyConfig settings = (KeyConfig) info.settings;
            Header header = (Header) info.header;
            int blockLen = header.blockLen;
            byte[] passwordHash = CryptoUtil.hashPassword(password, settings.digest, settings.salt, settings.iterations);
            byte[] verifierInput = deriveAndEncrypt(settings, passwordHash, SALT_A, settings.encryptedVerifierInput);
            // dataKey receives a copy of the verifier input whether or not the password turns out
            // to match.
            dataKey = verifierInput == null ? null : (byte[]) verifierInput.clone();
            byte[] verifierInputHash = CryptoUtil.createDigest(settings.digest).digest(verifierInput);
            // Fitted to the digest size with zero bytes, so it has the same length as
            // verifierInputHash for the comparison below.
            byte[] verifierHash = CryptoUtil.pad(deriveAndEncrypt(settings, passwordHash, SALT_B, settings.encryptedVerifierHash),
                    settings.digest.size, (byte) 0);
            byte[] keyValue = CryptoUtil.pad(deriveAndEncrypt(settings, passwordHash, SALT_C, settings.encryptedKeyValue),
                    header.keyBits / 8, (byte) 0);
            SecretKeySpec keyData = new SecretKeySpec(keyValue, header.cipherSpec.name);

            HashAlgorithm ivDigest = header.ivDigest;
            byte[] ivBytes = header.ivBytes;
            byte[] ivExtra = SALT_D;
            // SALT_D is a non-null static, so the IV is always the digest of ivBytes followed by
            // SALT_D, fitted to blockLen with filler 54.
            if (ivExtra != null) {
                MessageDigest digest = CryptoUtil.createDigest(ivDigest);
                digest.update(ivBytes);
                ivBytes = digest.digest(ivExtra);
            }
            byte[] originIvA = CryptoUtil.pad(ivBytes, blockLen, (byte) 54);
            CipherAlgorithm cipherSpec = header.cipherSpec;
            byte[] originPlainText = CryptoUtil.pad(
                    CryptoUtil.createCipher(keyData, cipherSpec, header.mode, originIvA).doFinal(header.cipherText),
                    header.ivDigest.size, (byte) 0);

            HashAlgorithm checksumDigest = header.ivDigest;
            byte[] checksumIvBytes = header.ivBytes;
            // This IV is derived the same way as the first one, but with SALT_E in place of
            // SALT_D, so the two IVs differ.
            byte[] checksumExtra = SALT_E;
            if (checksumExtra != null) {
                MessageDigest digest = CryptoUtil.createDigest(checksumDigest);
                digest.update(checksumIvBytes);
                checksumIvBytes = digest.digest(checksumExtra);
            }
            byte[] ivDestIvA = CryptoUtil.pad(checksumIvBytes, blockLen, (byte) 54);
            // The checksum is decrypted with header.mode, the same as the key material.
            byte[] originChecksum = CryptoUtil.pad(
                    CryptoUtil.createCipher(keyData, cipherSpec, header.mode, ivDestIvA).doFinal(header.macText),
                    header.ivDigest.size, (byte) 0);

            // Arrays.equals compares both length and content. On a mismatch, only dataKey has
            // changed, and false is returned.
            if (Arrays.equals(verifierHash, verifierInputHash)) {
                key = keyData;
                this.decryptedKey = (byte[]) originPlainText.clone();
                this.checksumKey = (byte[]) originChecksum.clone();
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions, such as GeneralSecurityException from doFinal,
            // escape unwrapped even though the method declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so Java's checked-exception rules accept
     * throwing any Throwable unchanged; the cast to T is erased at run time.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
