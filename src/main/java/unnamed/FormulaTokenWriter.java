package unnamed;

import java.io.ByteArrayOutputStream;

/** A little-endian byte writer for encoded formula tokens. */
public class FormulaTokenWriter {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void writeByte(int value) {
        out.write(value);
    }

    public void writeShort(short value) {
        out.write(value);
        out.write(value >>> 8);
    }

    public void writeInt(int value) {
        writeShort((short) value);
        writeShort((short) (value >>> 16));
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
