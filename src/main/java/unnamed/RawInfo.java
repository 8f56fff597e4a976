package unnamed;

/**
 * The message info a generated message returns for operation 3: its default instance, the
 * encoded field layout string and the objects it names. The first char of the layout holds the
 * flags (bit 1 proto2 syntax, bit 2 message set).
 */
public class RawInfo {
    public final MessageBase defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawInfo(MessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        this.flags = info.isEmpty() ? 0 : decodeChar(info);
    }

    /** Layout chars at or above 0xD800 continue into the next char (13 bits each). */
    private static int decodeChar(String s) {
        int value = s.charAt(0);
        if (value < 0xD800) {
            return value;
        }
        int result = value & 0x1FFF;
        int shift = 13;
        int i = 1;
        while (i < s.length() && (value = s.charAt(i++)) >= 0xD800) {
            result |= (value & 0x1FFF) << shift;
            shift += 13;
        }
        return result | (value << shift);
    }

    /** "PROTO2" or "PROTO3". */
    public String syntax() {
        return (flags & 1) == 1 ? "PROTO2" : "PROTO3";
    }
}
