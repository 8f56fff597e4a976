package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A Vorbis comment header: the vendor string and the "KEY=value" comments. */
public final class CommentHeaderReader {
    public final String vendor;
    public final List<String> comments;
    public final int length;

    public CommentHeaderReader(String vendor, List<String> comments, int length) {
        this.vendor = vendor;
        this.comments = comments;
        this.length = length;
    }

    /**
     * Reads a comment header from {@code data}. With {@code hasMetadataHeader} the 7-byte packet
     * header (type 3, "vorbis") comes first; with {@code hasFramingBit} a framing byte ends it.
     */
    public static CommentHeaderReader read(ByteArrayBuffer data, boolean hasMetadataHeader, boolean hasFramingBit) {
        int start = data.position;
        if (hasMetadataHeader) {
            data.skipBytes(7);
        }
        String vendor = readString(data);
        long count = readLittleEndianUnsignedInt(data);
        List<String> comments = new ArrayList<>();
        for (long i = 0; i < count; i++) {
            comments.add(readString(data));
        }
        if (hasFramingBit && (data.readUnsignedByte() & 1) == 0) {
            throw TaggedBaseException.create(null, "framing bit expected to be set");
        }
        return new CommentHeaderReader(vendor, comments, data.position - start);
    }

    private static String readString(ByteArrayBuffer data) {
        int length = (int) readLittleEndianUnsignedInt(data);
        byte[] bytes = new byte[length];
        data.readBytes(bytes, 0, length);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static long readLittleEndianUnsignedInt(ByteArrayBuffer data) {
        long b0 = data.readUnsignedByte();
        long b1 = data.readUnsignedByte();
        long b2 = data.readUnsignedByte();
        long b3 = data.readUnsignedByte();
        return b0 | b1 << 8 | b2 << 16 | b3 << 24;
    }
}
