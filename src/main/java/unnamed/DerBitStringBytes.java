package unnamed;

import java.util.Arrays;

/** Byte helpers for DER values. */
public final class DerBitStringBytes {
    private DerBitStringBytes() {
    }

    /**
     * The octets of a BIT STRING's contents of the given length, without the first octet (which
     * counts the unused bits).
     */
    public static byte[] octetsWithoutPadCount(int length, byte[] contents) {
        return Arrays.copyOfRange(contents, 1, length);
    }
}
