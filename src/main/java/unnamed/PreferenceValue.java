package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One stored preference value: boolean (field 1), float (2), integer (3), long (4), string (5),
 * string set (6), double (7) or bytes (8).
 */
public final class PreferenceValue {
    /** The field number of the value, 0 when none is set. */
    public int field;
    public Object value;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new PreferenceValue());
    }

    /** The value case: the field number, or 9 when no value is set. */
    public int getValueCase() {
        return field == 0 ? 9 : field;
    }

    public boolean getBoolean() {
        return field == 1 && (Boolean) value;
    }

    public float getFloat() {
        return field == 2 ? (Float) value : 0f;
    }

    public int getInteger() {
        return field == 3 ? (Integer) value : 0;
    }

    public long getLong() {
        return field == 4 ? (Long) value : 0L;
    }

    public String getString() {
        return field == 5 ? (String) value : "";
    }

    public StringSetValue getStringSet() {
        return field == 6 ? (StringSetValue) value : new StringSetValue();
    }

    public double getDouble() {
        return field == 7 ? (Double) value : 0d;
    }

    public ByteSequence getBytes() {
        if (field != 8) {
            return ByteSequence.copyFrom(new byte[0], 0, 0);
        }
        if (value instanceof byte[]) {
            byte[] raw = (byte[]) value;
            value = ByteSequence.copyFrom(raw, 0, raw.length);
        }
        return (ByteSequence) value;
    }

    public static void setBoolean(PreferenceValue v, boolean value) {
        v.field = 1;
        v.value = value;
    }

    public static void setFloat(PreferenceValue v, float value) {
        v.field = 2;
        v.value = value;
    }

    public static void setInteger(PreferenceValue v, int value) {
        v.field = 3;
        v.value = value;
    }

    public static void setLong(PreferenceValue v, long value) {
        v.field = 4;
        v.value = value;
    }

    public static void setString(PreferenceValue v, String value) {
        v.field = 5;
        v.value = value;
    }

    public static void setStringSet(PreferenceValue v, StringSetValue value) {
        v.field = 6;
        v.value = value;
    }

    public static void setDouble(PreferenceValue v, double value) {
        v.field = 7;
        v.value = value;
    }

    public static void setBytes(PreferenceValue v, ByteSequence value) {
        v.field = 8;
        v.value = value;
    }

    PreferenceValue copy() {
        PreferenceValue copy = new PreferenceValue();
        copy.field = field;
        copy.value = value instanceof StringSetValue ? ((StringSetValue) value).copy() : value;
        return copy;
    }

    /** The encoded message. */
    byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedWriter w = new CodedWriter(out, 256);
        switch (field) {
            case 1:
                w.writeTag(1, 0);
                w.writeVarint((Boolean) value ? 1 : 0);
                break;
            case 2:
                w.writeTag(2, 5);
                w.writeFixed32(Float.floatToIntBits((Float) value));
                break;
            case 3:
                w.writeTag(3, 0);
                w.writeVarint((Integer) value);
                break;
            case 4:
                w.writeTag(4, 0);
                w.writeVarint((Long) value);
                break;
            case 5:
                w.writeString(5, (String) value);
                break;
            case 6: {
                ByteArrayOutputStream set = new ByteArrayOutputStream();
                CodedWriter sw = new CodedWriter(set, 256);
                for (String s : ((StringSetValue) value).strings) {
                    sw.writeString(1, s);
                }
                sw.flushBuffer();
                w.writeBytes(6, set.toByteArray());
                break;
            }
            case 7:
                w.writeTag(7, 1);
                w.writeFixed64(Double.doubleToLongBits((Double) value));
                break;
            case 8: {
                ByteSequence bytes = getBytes();
                byte[] raw = new byte[bytes.size()];
                bytes.copyTo(raw.length, raw);
                w.writeBytes(8, raw);
                break;
            }
            default:
                break;
        }
        w.flushBuffer();
        return out.toByteArray();
    }

    /** Decodes a message; throws ProtoParseException on malformed input. */
    static PreferenceValue parse(ProtoReader r) {
        PreferenceValue v = new PreferenceValue();
        while (!r.atEnd()) {
            int tag = (int) r.readVarint();
            int f = tag >>> 3;
            switch (f) {
                case 1: setBoolean(v, r.readVarint() != 0); break;
                case 2: setFloat(v, Float.intBitsToFloat((int) r.readFixed(4))); break;
                case 3: setInteger(v, (int) r.readVarint()); break;
                case 4: setLong(v, r.readVarint()); break;
                case 5: setString(v, new String(r.readBytes(), StandardCharsets.UTF_8)); break;
                case 6: {
                    ProtoReader set = new ProtoReader(r.readBytes());
                    StringSetValue strings = new StringSetValue();
                    while (!set.atEnd()) {
                        int t = (int) set.readVarint();
                        if (t >>> 3 == 1) {
                            strings.strings.add(new String(set.readBytes(), StandardCharsets.UTF_8));
                        } else {
                            set.skip(t & 7);
                        }
                    }
                    setStringSet(v, strings);
                    break;
                }
                case 7: setDouble(v, Double.longBitsToDouble(r.readFixed(8))); break;
                case 8: v.field = 8; v.value = r.readBytes(); break;
                default: r.skip(tag & 7); break;
            }
        }
        return v;
    }

    /** Reads protocol buffer wire format from a byte array. */
    static final class ProtoReader {
        private final byte[] data;
        private int pos;

        ProtoReader(byte[] data) {
            this.data = data;
        }

        boolean atEnd() {
            return pos >= data.length;
        }

        long readVarint() {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) {
                    throw new ProtoParseException("Truncated varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7F) << shift;
                if (b >= 0) {
                    return result;
                }
            }
            throw new ProtoParseException("Malformed varint");
        }

        long readFixed(int bytes) {
            if (pos + bytes > data.length) {
                throw new ProtoParseException("Truncated fixed field");
            }
            long result = 0;
            for (int i = 0; i < bytes; i++) {
                result |= (data[pos++] & 0xFFL) << (8 * i);
            }
            return result;
        }

        byte[] readBytes() {
            int length = (int) readVarint();
            if (length < 0 || length > data.length - pos) {
                throw new ProtoParseException("Truncated length-delimited field");
            }
            byte[] out = java.util.Arrays.copyOfRange(data, pos, pos + length);
            pos += length;
            return out;
        }

        void skip(int wireType) {
            switch (wireType) {
                case 0: readVarint(); break;
                case 1: readFixed(8); break;
                case 2: readBytes(); break;
                case 5: readFixed(4); break;
                default: throw new ProtoParseException("Unsupported wire type " + wireType);
            }
        }
    }
}
