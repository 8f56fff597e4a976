package unnamed;

/** A formatted empty cell (BLANK, 0x201), also made from each column of a MULBLANK. */
public final class BlankCell extends CellValueRecord {
    public final int kind;

    public BlankCell(int kind) {
        super(513);
        this.kind = kind;
    }
}
