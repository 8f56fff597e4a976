package unnamed;

/**
 * A formula cell as the sheet keeps it: the FORMULA record (cache) with the text of its STRING
 * record applied, plus the sheet's shared formula values it may refer to.
 */
public final class FormulaCell extends CellValueRecord {
    public final FormulaRecord cache;
    public final Object sharedValues;

    public FormulaCell(FormulaRecord record, StringRecord cachedText, Object sharedValues) {
        super(6);
        this.cache = record;
        this.sharedValues = sharedValues;
        this.row = record.row;
        this.column = record.column;
        this.xfIndex = record.xfIndex;
        if (cachedText != null) {
            record.text = cachedText.text;
        } else if (record.resultKind == 3 && record.text == null) {
            record.text = "";
        }
    }

    @Override
    public int cellType() {
        return 4;
    }

    @Override
    public int size() {
        return cache.size() + (cache.resultKind == 3 && cache.text != null ? 7 + cache.text.length() * 2 : 0);
    }
}
