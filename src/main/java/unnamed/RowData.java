package unnamed;

import java.util.Map;

/** One row of an .xls sheet: its ROW record and its cells by column. */
public final class RowData {
    public final RowBounds bounds;
    public final Map<Integer, CellValueRecord> cells;

    public RowData(RowBounds bounds, Map<Integer, CellValueRecord> cells) {
        this.bounds = bounds;
        this.cells = cells;
    }

    /** The cell in this column, or null when it has none. */
    public Cell getCell(short column) {
        CellValueRecord record = cells == null ? null : cells.get(column & 0xFFFF);
        return record == null ? null : new Cell(record);
    }
}
