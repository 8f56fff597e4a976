package unnamed;

/**
 * Encryption data of a sample: subsample sizes, key, IV, cipher mode and pattern blocks, in the
 * shape of MediaCodec.CryptoInfo.
 */
public final class CryptoInfoData {
    public int numSubSamples;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public byte[] key;
    public byte[] iv;
    public int mode;
    public int encryptedBlocks;
    public int clearBlocks;
}
