package unnamed;

/**
 * A Word sprm: a 16-bit code (operation in bits 0-8, property type in 10-12, operand size class
 * in 13-15) and its operand. values is the grpprl and index the operand's first byte.
 */
public final class Sprm extends PropertyOperation {
    public static final BitFlag OPCODE_FIELD = new BitFlag(0x01FF);
    public static final BitFlag TYPE_FIELD = new BitFlag(0x1C00);
    public static final BitFlag SIZE_FIELD = new BitFlag(0xE000);

    public final int code;
    public final byte[] values;
    public final int index;

    public Sprm(int offset, byte[] grpprl) {
        super(grpprl);
        this.values = grpprl;
        this.code = ByteWriter.readUnsignedShort(offset, grpprl);
        int operand = offset + 2;
        int sizeClass = SIZE_FIELD.getValue(code);
        int total;
        switch (sizeClass) {
            case 0:
            case 1:
                total = 3;
                break;
            case 2:
            case 4:
            case 5:
                total = 4;
                break;
            case 3:
                total = 6;
                break;
            case 7:
                total = 5;
                break;
            default:
                // Variable length: sprmTDefTable (0xD608) and sprmPHugePapx (0xC615) have a
                // 16-bit length, the others an 8-bit one.
                if (code == 0xD608 || code == 0xC615) {
                    total = (operand + 1 < grpprl.length ? ByteWriter.readUnsignedShort(operand, grpprl) : 0) + 3;
                    operand += 2;
                } else {
                    total = (operand < grpprl.length ? grpprl[operand] & 0xFF : 0) + 3;
                    operand += 1;
                }
                break;
        }
        this.index = operand;
        this.offset = operand;
        this.size = total;
    }

    public int opcode() {
        return OPCODE_FIELD.getValue(code);
    }

    /** 1 paragraph, 2 character, 3 picture, 4 section, 5 table. */
    public int operandType() {
        return TYPE_FIELD.getValue(code);
    }

    @Override
    public int getOperation() {
        return opcode();
    }

    @Override
    public int getOperand() {
        switch (SIZE_FIELD.getValue(code)) {
            case 0:
            case 1:
                return data[index];
            case 2:
            case 4:
            case 5:
                return ByteWriter.readShort(index, data);
            case 3:
                return ByteWriter.readInt(index, data);
            case 7:
                return (data[index] & 0xFF) | (data[index + 1] & 0xFF) << 8 | (data[index + 2] & 0xFF) << 16;
            default:
                return data[index];
        }
    }

    @Override
    public String toString() {
        return "sprm 0x" + Integer.toHexString(code) + " (" + size + " bytes)";
    }
}
