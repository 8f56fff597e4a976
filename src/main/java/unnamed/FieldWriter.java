package unnamed;

import java.nio.charset.StandardCharsets;

/** Writes one tagged field value of a given kind. */
public final class FieldWriter {
    /** Version of the field writing rules (sizes from MapEntryCodec match version 1). */
    public static final int VERSION = 1;

    private FieldWriter() {
    }

    public static void writeField(ProtoWriter writer, FieldKind kind, int fieldNumber, Object value) throws EncodeException {
        WireWriter out = writer.out;
        try {
            switch (kind) {
                case DOUBLE:
                    out.writeFixed64(Double.doubleToRawLongBits((Double) value), fieldNumber);
                    break;
                case FLOAT:
                    out.writeFixed32(fieldNumber, Float.floatToRawIntBits((Float) value));
                    break;
                case INT64:
                case UINT64:
                    out.writeVarint64((Long) value, fieldNumber);
                    break;
                case INT32:
                    out.writeVarint64((Integer) value, fieldNumber);
                    break;
                case UINT32:
                    out.writeVarint64((Integer) value & 0xFFFFFFFFL, fieldNumber);
                    break;
                case FIXED64:
                case SFIXED64:
                    out.writeFixed64((Long) value, fieldNumber);
                    break;
                case FIXED32:
                case SFIXED32:
                    out.writeFixed32(fieldNumber, (Integer) value);
                    break;
                case BOOL:
                    out.writeVarint64((Boolean) value ? 1 : 0, fieldNumber);
                    break;
                case ENUM:
                    out.writeVarint64(value instanceof EnumValue ? ((EnumValue) value).getNumber() : (Integer) value, fieldNumber);
                    break;
                case SINT32: {
                    int v = (Integer) value;
                    out.writeVarint64(((v << 1) ^ (v >> 31)) & 0xFFFFFFFFL, fieldNumber);
                    break;
                }
                case SINT64: {
                    long v = (Long) value;
                    out.writeVarint64((v << 1) ^ (v >> 63), fieldNumber);
                    break;
                }
                case STRING: {
                    byte[] b = ((String) value).getBytes(StandardCharsets.UTF_8);
                    out.writeTag(fieldNumber, 2);
                    out.writeBytesNoTag(ByteSequence.copyFrom(b, 0, b.length));
                    break;
                }
                case BYTES:
                    out.writeTag(fieldNumber, 2);
                    out.writeBytesNoTag((ByteSequence) value);
                    break;
                default:
                    throw new EncodeException("Nested messages need their codec: " + kind);
            }
        } catch (WireWriteException e) {
            throw new EncodeException(e);
        }
    }
}
