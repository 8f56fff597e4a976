package unnamed;

/**
 * FORMULA (0x06): a formula cell with its cached result. The 8-byte result field holds a number,
 * or (when its last two bytes are 0xFFFF) a marker for a text, boolean, error or empty-text result.
 * text receives the following STRING record.
 */
public final class FormulaRecord extends CellValueRecord {
    /** The cached result's cell type: 2 number, 3 text, 6 boolean, 7 error (5 for empty text). */
    public int resultKind = 2;
    public byte[] formula = new byte[0];

    public FormulaRecord(Reader2 reader) {
        super(6);
        row = reader.readUShort();
        column = reader.readShort();
        xfIndex = reader.readShort();
        byte[] result = new byte[8];
        for (int i = 0; i < 8; i++) {
            result[i] = reader.readByte();
        }
        if ((result[6] & 0xFF) == 0xFF && (result[7] & 0xFF) == 0xFF) {
            switch (result[0]) {
                case 0:
                    resultKind = 3;
                    break;
                case 1:
                    resultKind = 6;
                    booleanValue = result[2] != 0;
                    break;
                case 2:
                    resultKind = 7;
                    error = true;
                    errorCode = result[2];
                    break;
                default:
                    resultKind = 3;
                    text = "";
                    break;
            }
        } else {
            number = Double.longBitsToDouble(ByteWriter.readLong(0, result));
        }
        if (reader.remaining() >= 6) {
            reader.readShort();
            reader.readInt();
        }
        formula = reader.readRemainder();
    }

    /** The cached result's type (see resultKind). */
    public int resultType() {
        return resultKind;
    }

    @Override
    public int cellType() {
        return 4;
    }

    @Override
    public int size() {
        return 4 + 20 + formula.length;
    }
}
