/*
 * Encodes and sizes one protocol-buffer map entry: a key written as field 1 and a value written as
 * field 2, each typed by a FieldKind. The constructor stores the key and value kinds in an
 * ExecutorHolder. writeEntry streams the two fields through FieldWriter, and computeEntrySize adds
 * up the tag and payload sizes of the same two fields, using one switch for each side.
 */
package unnamed;

import java.nio.charset.Charset;

public final class MapEntryCodec {
    /**
     * Pairs the key and value kinds, which writeEntry and computeEntrySize read back as keyKind
     * and valueKind.
     */
    public final ExecutorHolder entryDefinition;

    public MapEntryCodec(FieldKind keyKind, FieldKind valueKind) {
        this.entryDefinition = new ExecutorHolder(keyKind, 11, valueKind);
    }

    public static void writeEntry(ProtoWriter protoWriter, ExecutorHolder entry, Object key, Object value) throws EncodeException {
        // The key goes before the value, and field numbers 1 and 2 match the tags 8 and 16 sized
        // in computeEntrySize.
        FieldWriter.writeField(protoWriter, (FieldKind) entry.keyKind, 1, key);
        FieldWriter.writeField(protoWriter, (FieldKind) entry.valueKind, 2, value);
    }

    public static int computeEntrySize(ExecutorHolder entry, Object key, Object value) {
        int varintSize;
        int valueSize;
        int keySize;
        int lengthDelimitedSize;
        FieldKind keyKind = (FieldKind) entry.keyKind;
        FieldKind valueKind = (FieldKind) entry.valueKind;
        int writerVersion = FieldWriter.VERSION;
        // Tag of field 1 with wire type 0.
        int keyTagSize = ProtoWriter.computeTagSize(8);
        FieldKind groupKind = FieldKind.GROUP;
        // A group is framed by a start tag and an end tag, so the key tag size is counted twice.
        if (keyKind == groupKind) {
            MessageBase groupKey = (MessageBase) key;
            Charset charset = Utf8Strings.utf8;
            keyTagSize += keyTagSize;
        }
        // Each case sizes the key payload by its kind; the getClass() calls only force the cast,
        // so a wrong type or null fails here even though fixed-width sizes ignore the value.
        switch (keyKind.ordinal()) {
            case 0:
                ((Double) key).getClass();
                keySize = 8;
                break;
            case 1:
                ((Float) key).getClass();
                keySize = 4;
                break;
            case 2:
                // Varint kinds are sized by computeUInt64Size; in case 4 the int is widened to
                // long, so a negative value is sized as a sign-extended 64-bit number.
                keySize = ProtoWriter.computeUInt64Size(((Long) key).longValue());
                break;
            case 3:
                keySize = ProtoWriter.computeUInt64Size(((Long) key).longValue());
                break;
            case 4:
                keySize = ProtoWriter.computeUInt64Size(((Integer) key).intValue());
                break;
            case 5:
                ((Long) key).getClass();
                keySize = 8;
                break;
            case 6:
                ((Integer) key).getClass();
                keySize = 4;
                break;
            case 7:
                ((Boolean) key).getClass();
                keySize = 1;
                break;
            case 8:
                // Strings may arrive as a ByteSequence, sized as a length prefix plus its bytes,
                // or as a String, sized by computeStringSize.
                if (!(key instanceof ByteSequence)) {
                    lengthDelimitedSize = ProtoWriter.computeStringSize((String) key);
                } else {
                    int size = ((ByteSequence) key).size();
                    // computeTagSize(size) gives the varint length of the prefix that precedes the
                    // bytes.
                    lengthDelimitedSize = ProtoWriter.computeTagSize(size) + size;
                }
                keySize = lengthDelimitedSize;
                break;
            case 9:
                // Case 9 counts only the serialized body with no length prefix, while case 10 adds
                // a varint length prefix ahead of the body.
                keySize = ((MessageWithSize) ((MessageBase) key)).getSerializedSize();
                break;
            case 10:
                int serializedSize = ((MessageWithSize) ((MessageBase) key)).getSerializedSize();
                keySize = ProtoWriter.computeTagSize(serializedSize) + serializedSize;
                break;
            case 11:
                // Raw bytes come as a ByteSequence or a byte[], and both are sized as prefix plus
                // length.
                if (!(key instanceof ByteSequence)) {
                    byte[] bytes = (byte[]) key;
                    int length = bytes.length;
                    lengthDelimitedSize = ProtoWriter.computeTagSize(length) + length;
                } else {
                    int size = ((ByteSequence) key).size();
                    lengthDelimitedSize = ProtoWriter.computeTagSize(size) + size;
                }
                keySize = lengthDelimitedSize;
                break;
            case 12:
                // Sizes the int as a varint through computeTagSize.
                keySize = ProtoWriter.computeTagSize(((Integer) key).intValue());
                break;
            case 13:
                // Enum keys may be a raw Integer or an EnumValue, sized by its number.
                if (!(key instanceof EnumValue)) {
                    keySize = ProtoWriter.computeUInt64Size(((Integer) key).intValue());
                    break;
                } else {
                    keySize = ProtoWriter.computeUInt64Size(((EnumValue) key).getNumber());
                    break;
                }
            case 14:
                ((Integer) key).getClass();
                keySize = 4;
                break;
            case 15:
                ((Long) key).getClass();
                keySize = 8;
                break;
            case 16:
                int intValue = ((Integer) key).intValue();
                // Zigzag maps -1 to (-1 >> 31) ^ (-2) = 1 and 1 to 0 ^ 2 = 2, so small negative
                // numbers stay short varints.
                keySize = ProtoWriter.computeTagSize((intValue >> 31) ^ (intValue + intValue));
                break;
            case 17:
                long longValue = ((Long) key).longValue();
                // The same zigzag mapping for 64-bit values, shifting by 63.
                keySize = ProtoWriter.computeUInt64Size((longValue >> 63) ^ (longValue + longValue));
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        int keyTotalSize = keySize + keyTagSize;
        // Tag of field 2 with wire type 0.
        int valueTagSize = ProtoWriter.computeTagSize(16);
        // Like the key, a group value counts its tag twice.
        if (valueKind == groupKind) {
            MessageBase groupValue = (MessageBase) value;
            Charset charset = Utf8Strings.utf8;
            valueTagSize += valueTagSize;
        }
        // These cases mirror the key switch exactly, so any change to a size rule must be made in
        // both switches.
        switch (valueKind.ordinal()) {
            case 0:
                ((Double) value).getClass();
                valueSize = 8;
                break;
            case 1:
                ((Float) value).getClass();
                valueSize = 4;
                break;
            case 2:
                varintSize = ProtoWriter.computeUInt64Size(((Long) value).longValue());
                valueSize = varintSize;
                break;
            case 3:
                varintSize = ProtoWriter.computeUInt64Size(((Long) value).longValue());
                valueSize = varintSize;
                break;
            case 4:
                varintSize = ProtoWriter.computeUInt64Size(((Integer) value).intValue());
                valueSize = varintSize;
                break;
            case 5:
                valueSize = 8;
                ((Long) value).getClass();
                break;
            case 6:
                ((Integer) value).getClass();
                valueSize = 4;
                break;
            case 7:
                ((Boolean) value).getClass();
                valueSize = 1;
                break;
            case 8:
                if (!(value instanceof ByteSequence)) {
                    lengthDelimitedSize = ProtoWriter.computeStringSize((String) value);
                } else {
                    int size = ((ByteSequence) value).size();
                    lengthDelimitedSize = ProtoWriter.computeTagSize(size) + size;
                }
                valueSize = lengthDelimitedSize;
                break;
            case 9:
                valueSize = ((MessageWithSize) ((MessageBase) value)).getSerializedSize();
                break;
            case 10:
                int serializedSize = ((MessageWithSize) ((MessageBase) value)).getSerializedSize();
                valueSize = ProtoWriter.computeTagSize(serializedSize) + serializedSize;
                break;
            case 11:
                if (!(value instanceof ByteSequence)) {
                    byte[] bytes = (byte[]) value;
                    int length = bytes.length;
                    lengthDelimitedSize = ProtoWriter.computeTagSize(length) + length;
                } else {
                    int size = ((ByteSequence) value).size();
                    lengthDelimitedSize = ProtoWriter.computeTagSize(size) + size;
                }
                valueSize = lengthDelimitedSize;
                break;
            case 12:
                valueSize = ProtoWriter.computeTagSize(((Integer) value).intValue());
                break;
            case 13:
                if (!(value instanceof EnumValue)) {
                    valueSize = ProtoWriter.computeUInt64Size(((Integer) value).intValue());
                    break;
                } else {
                    valueSize = ProtoWriter.computeUInt64Size(((EnumValue) value).getNumber());
                    break;
                }
            case 14:
                ((Integer) value).getClass();
                valueSize = 4;
                break;
            case 15:
                ((Long) value).getClass();
                valueSize = 8;
                break;
            case 16:
                int intValue = ((Integer) value).intValue();
                valueSize = ProtoWriter.computeTagSize((intValue >> 31) ^ (intValue + intValue));
                break;
            case 17:
                long longValue = ((Long) value).longValue();
                valueSize = ProtoWriter.computeUInt64Size((longValue >> 63) ^ (longValue + longValue));
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // The result covers both fields' tags and payloads, but no length prefix for the entry
        // itself.
        return valueTagSize + valueSize + keyTotalSize;
    }
}
