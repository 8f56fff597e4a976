package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An Escher property table record (OPT): a list of properties, each a 16-bit property id and a
 * 32-bit value; complex properties (id bit 15) carry extra data after the table, kept in order.
 * The instance bits of options hold the property count.
 */
public abstract class PropertyRecord extends EscherRecord {
    /** Each element is {id, value}. */
    public final ArrayList<int[]> properties = new ArrayList<>();
    public final ArrayList<byte[]> complexData = new ArrayList<>();

    public abstract Enum getType();

    @Override
    public int fillFromBytes(byte[] data, int offset, ParseContext context) {
        int length = readHeader(offset, data);
        int count = getInstance();
        int position = offset + 8;
        int end = offset + 8 + length;
        properties.clear();
        complexData.clear();
        ArrayList<Integer> complexSizes = new ArrayList<>();
        for (int i = 0; i < count && position + 6 <= end; i++) {
            int id = ByteWriter.readUnsignedShort(position, data);
            int value = ByteWriter.readInt(position + 2, data);
            properties.add(new int[] {id, value});
            if ((id & 0x8000) != 0) {
                complexSizes.add(value);
            }
            position += 6;
        }
        for (int size : complexSizes) {
            int take = Math.max(0, Math.min(size, end - position));
            complexData.add(Arrays.copyOfRange(data, position, position + take));
            position += take;
        }
        return length + 8;
    }

    @Override
    public int getRecordSize() {
        int size = 8 + properties.size() * 6;
        for (byte[] extra : complexData) {
            size += extra.length;
        }
        return size;
    }

    /** Stores the property count in the instance bits; returns the options word. */
    public short updateSize() {
        options = (short) EscherRecord.instanceMask.setValue(options, properties.size());
        return options;
    }

    /** Brings the header up to date before writing; returns the options word. */
    public short finish() {
        return updateSize();
    }

    @Override
    public int serialize(int offset, byte[] data, ShortEventListener listener) {
        finish();
        ByteWriter.putShort(data, offset, options);
        ByteWriter.putShort(data, offset + 2, recordType);
        ByteWriter.putInt(data, offset + 4, getRecordSize() - 8);
        int position = offset + 8;
        for (int[] property : properties) {
            ByteWriter.putShort(data, position, (short) property[0]);
            ByteWriter.putInt(data, position + 2, property[1]);
            position += 6;
        }
        for (byte[] extra : complexData) {
            System.arraycopy(extra, 0, data, position, extra.length);
            position += extra.length;
        }
        listener.onShortEvent(position, recordType);
        return position - offset;
    }
}
