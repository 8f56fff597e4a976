package unnamed;

import java.util.Map;

public final class EscherBlipRecord
        extends EscherRecord {
    public final byte[] pictureUid = new byte[16];
    public byte markerByte = (byte) 0xff;
    /** The picture bytes after the uid and the marker. */
    public byte[] payload;

    static {
        short jpegCode = RecordType.BLIP_JPEG.code;
        short pngCode = RecordType.BLIP_PNG.code;
        short dibCode = RecordType.BLIP_DIB.code;
    }

    public static Map baseFields(EscherBlipRecord record) {
        return record.parentFields();
    }

    @Override
    public final int fillFromBytes(byte[] data, int arrayOffset, ParseContext recordFactory) {
        // bytesRemaining counts bytes after the 8 byte header. For example, 117 gives a 100 byte
        // payload from offset 25 and a return value of 125.
        int bytesRemaining = readHeader(arrayOffset, data);
        // 8 header bytes, then the 16 byte uid and the marker byte
        System.arraycopy(data, arrayOffset + 8, pictureUid, 0, 16);
        markerByte = data[arrayOffset + 24];
        readPayload(data, arrayOffset + 25, bytesRemaining - 17);
        return bytesRemaining + 8;
    }

    /**
     * @return A map of the field names to suppliers of the field's value.
     */
    @Override
    public final Map getProperties() {
        // The keys map to supplier indexes 0, 1 and 2 in this order.
        return MapBuilder.of("base",
                new BlipFieldSupplier(this, 0),
                "uid",
                new BlipFieldSupplier(this, 1),
                "marker",
                new BlipFieldSupplier(this, 2));
    }


    /**
     * @return the size of the whole record, header included.
     */
    @Override
    public final int getRecordSize() {
        // 8 header bytes, 16 uid bytes and 1 marker byte. A null payload counts as empty.
        final int headerSize = 8 + 17;
        int payloadSize = 0;
        if (payload == null) {
            payloadSize = 0;
        } else {
            payloadSize = payload.length;
        }
        return headerSize + payloadSize;
    }

    @Override
    public final int serialize(int arrayOffset, byte[] data, ShortEventListener listener) {
        int offset = arrayOffset;
        ByteWriter.writeShort(data, offset, options);
        ByteWriter.writeShort(data, offset + 2, recordType);
        // The length field excludes the 8 byte header, matching what parse reads back.
        ByteWriter.writeInt(data, offset + 4, getRecordSize() - 8);
        offset += 8;
        System.arraycopy(pictureUid, 0, data, offset, 16);
        offset += 16;
        data[offset] = markerByte;
        offset += 1;
        // A null payload counts as empty.
        if (payload != null) {
            System.arraycopy(payload, 0, data, offset, payload.length);
            offset += payload.length;
        }
        int endOffset = getRecordSize() + arrayOffset;
        short id = recordType;
        getRecordSize();
        // The listener gets the record's end offset and id once all bytes are written.
        listener.onShortEvent(endOffset, id);
        // Equals getRecordSize(): 25 plus the payload length.
        return offset - arrayOffset;
    }

    /** Keeps a copy of the length picture bytes at offset. */
    private void readPayload(byte[] data, int offset, int length) {
        payload = java.util.Arrays.copyOfRange(data, offset, offset + length);
    }

    private Map parentFields() {
        return super.getProperties();
    }
}
