package unnamed;

import java.util.Arrays;

/** How a sample is encrypted: the cipher mode, key id and pattern blocks. */
public final class CryptoData {
    public final int cryptoMode;
    public final byte[] encryptionKey;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public CryptoData(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
        this.cryptoMode = cryptoMode;
        this.encryptionKey = encryptionKey;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CryptoData)) {
            return false;
        }
        CryptoData c = (CryptoData) o;
        return cryptoMode == c.cryptoMode && encryptedBlocks == c.encryptedBlocks
                && clearBlocks == c.clearBlocks && Arrays.equals(encryptionKey, c.encryptionKey);
    }

    @Override
    public int hashCode() {
        return ((cryptoMode * 31 + Arrays.hashCode(encryptionKey)) * 31 + encryptedBlocks) * 31 + clearBlocks;
    }
}
