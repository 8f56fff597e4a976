/*
 * Static helpers that read Opus packet bytes and hold no state.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public abstract class OpusPacketUtil
{

    /**
     * Returns three arrays: the input itself, then two longs of 8 bytes each in native byte order.
     * The first long is the little-endian 16-bit value at bytes 10–11 times 1,000,000,000 /
     * 48,000. For example 0x0138 = 312 gives 6,500,000. The second long is the constant 80000000.
     * The input needs at least 12 bytes.
     */
    public static ArrayList buildCodecInitPackets(byte abyte0[])
    {
        ArrayList arraylist = new ArrayList(3);
        arraylist.add(abyte0);
        long l = ((long)(abyte0[11] & 0xff) << 8 | (long)(abyte0[10] & 0xff)) * 0x3b9aca00L / 48000L;
        arraylist.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(l).array());
        arraylist.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return arraylist;
    }

    /**
     * Multiplies a frame count by a per-frame duration. The count comes from the low 2 bits of
     * byte0: 0 gives 1, 1 or 2 gives 2, and 3 gives the low 6 bits of byte1. The duration comes
     * from the top 5 bits of byte0. Example: 0xFC has top bits 31 and low bits 0, giving 1 × (2500
     * << 3) = 20000.
     */
    public static long parseFrameDuration(byte byte0, byte byte1)
    {
        int i = byte0 & 0xff;
        int j = byte0 & 3;
        int k;
        if(j == 0)
        {
            k = 1;
        } else
        if(j == 1 || j == 2)
        {
            k = 2;
        } else
        {
            k = byte1 & 0x3f;
        }
        j = i >> 3;
        int l = j & 3;
        if(j >= 16)
        {
            j = 2500 << l;
        } else
        if(j >= 12)
        {
            j = l & 1;
            j = 10000 << j;
        } else
        if(l == 3)
        {
            j = 60000;
        } else
        {
            j = 10000 << l;
        }
        return (long)(k * j);
    }
}
