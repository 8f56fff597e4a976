package unnamed;

import java.nio.charset.StandardCharsets;

/** Sizes of protobuf wire values, as CodedOutputStream computes them (no tag included). */
public final class ProtoWriter {
    /** Where field writes go. */
    public final WireWriter out;

    public ProtoWriter(WireWriter out) {
        this.out = out;
    }

    /** Bytes of an unsigned 32-bit varint. */
    public static int computeTagSize(int value) {
        return WireSizes.varintSize(value);
    }

    /** Bytes of an unsigned 64-bit varint (1 to 10). */
    public static int computeUInt64Size(long value) {
        int n = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            n++;
        }
        return n;
    }

    /** Bytes of a length-delimited UTF-8 string: its length varint plus its bytes. */
    public static int computeStringSize(String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeTagSize(length) + length;
    }
}
