package unnamed;

/** Helpers for MPEG transport stream packets. */
public final class TsUtil {
    private TsUtil() {}

    /**
     * Reads the program clock reference of the 188-byte packet at {@code packetStart} if it belongs
     * to {@code pcrPid} and carries one; otherwise returns -9223372036854775807.
     */
    public static long readPcrFromPacket(ByteArrayBuffer packet, int packetStart, int pcrPid) {
        byte[] d = packet.data;
        if (packetStart + 12 > packet.limit) {
            return -9223372036854775807L;
        }
        int header = (d[packetStart + 1] & 0xFF) << 16 | (d[packetStart + 2] & 0xFF) << 8 | (d[packetStart + 3] & 0xFF);
        int pid = (header >> 8) & 0x1FFF;
        boolean hasAdaptation = (header & 0x20) != 0;
        if (pid != pcrPid || !hasAdaptation) {
            return -9223372036854775807L;
        }
        int adaptationLength = d[packetStart + 4] & 0xFF;
        if (adaptationLength < 7 || (d[packetStart + 5] & 0x10) == 0) {
            return -9223372036854775807L;
        }
        int p = packetStart + 6;
        // The 33-bit base, in 90 kHz units.
        return (d[p] & 0xFFL) << 25 | (d[p + 1] & 0xFFL) << 17 | (d[p + 2] & 0xFFL) << 9
                | (d[p + 3] & 0xFFL) << 1 | (d[p + 4] & 0xFFL) >> 7;
    }
}
