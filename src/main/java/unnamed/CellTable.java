package unnamed;

import java.util.TreeMap;

/** The cell value records of a sheet by row and column, with the used column span. */
public final class CellTable {
    public final TreeMap<Integer, TreeMap<Integer, CellValueRecord>> rows = new TreeMap<>();
    public int firstColumn = -1;
    public int lastColumn = -1;

    /** A later record for the same cell replaces the earlier one. */
    public void add(CellValueRecord cell) {
        int column = cell.column & 0xFFFF;
        rows.computeIfAbsent(cell.row, r -> new TreeMap<>()).put(column, cell);
        if (firstColumn < 0 || column < firstColumn) {
            firstColumn = column;
        }
        if (column + 1 > lastColumn) {
            lastColumn = column + 1;
        }
    }

    public CellValueRecord get(int row, int column) {
        TreeMap<Integer, CellValueRecord> cells = rows.get(row);
        return cells == null ? null : cells.get(column);
    }
}
