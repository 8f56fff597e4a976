/*
 * Reads and writes a record made of an 8-byte header followed by raw payload bytes. fillFromBytes
 * gets the payload length from the header, then copies that many bytes starting just after the
 * header. serialize writes the options, the type code and the length, then the payload, and
 * reports the end offset to the listener. getRecordSize gives the payload length plus 8, which is
 * the number of bytes serialize writes.
 */
package unnamed;

import java.util.Map;

public final class ClientDataRecord extends EscherRecord {
    public static final short clientDataType;
    public static final int maxDataLength = 100000;
    public static final byte[] emptyData;
    public byte[] data;

    static {
        clientDataType = RecordType.CLIENT_DATA.code;
        emptyData = new byte[0];
    }

    public static Map baseProperties(ClientDataRecord record) {
        return record.superProperties();
    }

    @Override
    public final int fillFromBytes(byte[] source, int offset, ParseContext context) {
        int length = this.readHeader(offset, source);
        // A zero length reuses the shared emptyData array instead of copying; otherwise the copy
        // starts after the 8-byte header, with maxDataLength passed as the limit.
        this.data = length == 0 ? emptyData : SafeArrays.cloneRange(offset + 8, length, maxDataLength, source);
        // Returns the bytes consumed including the header, e.g. a 20-byte payload gives 28.
        return length + 8;
    }

    @Override
    public final Map getProperties() {
        return PropertyMaps.of("base", new FieldAccessor(this, 0), "remainingData", new FieldAccessor(this, 1));
    }

    @Override
    public final Enum getType() {
        return RecordType.CLIENT_DATA;
    }

    @Override
    public final short getRecordType() {
        return clientDataType;
    }

    @Override
    public final int getRecordSize() {
        byte[] data = this.data;
        int size;
        // Before anything is parsed, a null payload counts as empty.
        if (data == null) {
            size = 0;
        } else {
            size = data.length;
        }

        return size + 8;
    }

    @Override
    public final int serialize(int offset, byte[] destination, ShortEventListener listener) {
        // Replacing null with the shared empty array makes the record serialize as a header with
        // length 0.
        if (this.data == null) {
            this.data = emptyData;
        }

        ByteWriter.putShort(destination, offset, this.options);
        short recordType = clientDataType;
        ByteWriter.putShort(destination, offset + 2, recordType);
        ByteWriter.putInt(destination, offset + 4, this.data.length);
        int dataStart = offset + 8;
        System.arraycopy(this.data, 0, destination, dataStart, this.data.length);
        int end = dataStart + this.data.length;
        ((BasicShortEventListener) listener).onShortEvent(end, recordType);
        // Returns the bytes written, matching getRecordSize, e.g. 8 + 20 = 28 for a 20-byte
        // payload.
        return end - offset;
    }

    private Map superProperties() {
        return super.getProperties();
    }
}
