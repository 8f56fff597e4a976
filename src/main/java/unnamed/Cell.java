package unnamed;

/**
 * One cell of an .xls sheet. type is 2 number, 3 text, 4 formula, 5 blank, 6 boolean, 7 error;
 * content is the cell's record (a FormulaCell for formulas).
 */
public final class Cell {
    public final int type;
    public final CellValueRecord content;

    public Cell(CellValueRecord content) {
        this.content = content;
        this.type = content instanceof FormulaCell ? 4 : content.cellType();
    }

    private CellValueRecord values() {
        return content instanceof FormulaCell ? ((FormulaCell) content).cache : content;
    }

    public double number() {
        return values().number;
    }

    public boolean bool() {
        return values().booleanValue;
    }

    public byte errorCode() {
        return values().errorCode;
    }

    /**
     * The formula of the cell. A text cell answers with a formula view whose cached result is
     * its text, so text can be read the same way for both.
     */
    public FormulaCell formula() {
        if (content instanceof FormulaCell) {
            return (FormulaCell) content;
        }
        byte[] body = new byte[20];
        ByteWriter.putShort(body, 0, (short) content.row);
        ByteWriter.putShort(body, 2, content.column);
        ByteWriter.putShort(body, 4, content.xfIndex);
        body[12] = (byte) 0xFF;
        body[13] = (byte) 0xFF;
        FormulaRecord record = new FormulaRecord(new Reader2(6, body));
        return new FormulaCell(record, new StringRecord(content.text == null ? "" : content.text), null);
    }
}
