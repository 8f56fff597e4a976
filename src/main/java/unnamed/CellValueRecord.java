package unnamed;

/**
 * A record holding one cell's value: NUMBER / RK (number), LABELSST (sstIndex, text resolved from
 * the shared strings), LABEL (text), BOOLERR (a boolean or an error code). sid tells which.
 */
public class CellValueRecord extends ChunkSource {
    public final int sid;
    public int row;
    public short column;
    public short xfIndex;
    public double number;
    public int sstIndex = -1;
    public String text;
    public boolean booleanValue;
    public boolean error;
    public byte errorCode;

    public CellValueRecord(int sid) {
        this.sid = sid;
    }

    /** The cell type code: 2 number, 3 text, 5 blank, 6 boolean, 7 error. */
    public int cellType() {
        switch (sid) {
            case 515:
            case 638:
                return 2;
            case 253:
            case 516:
            case 214:
                return 3;
            case 517:
                return error ? 7 : 6;
            default:
                return 5;
        }
    }

    @Override
    public short getSid() {
        return (short) sid;
    }

    @Override
    public int size() {
        switch (sid) {
            case 515:
                return 18;
            case 638:
            case 253:
                return 14;
            case 517:
                return 12;
            case 513:
                return 10;
            default:
                return 4 + 9 + (text == null ? 0 : text.length() * 2);
        }
    }
}
