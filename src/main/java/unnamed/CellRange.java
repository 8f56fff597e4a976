package unnamed;

/** A rectangular cell range (row and column bounds inclusive). */
public final class CellRange implements ArrayItem {
    public final int firstRow;
    public final int lastRow;
    public final int firstColumn;
    public final int lastColumn;

    public CellRange(int firstRow, int lastRow, int firstColumn, int lastColumn) {
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstColumn = firstColumn;
        this.lastColumn = lastColumn;
    }

    public boolean contains(int row, int column) {
        return row >= firstRow && row <= lastRow && column >= firstColumn && column <= lastColumn;
    }

    @Override
    public String toString() {
        return "R" + (firstRow + 1) + "C" + (firstColumn + 1) + ":R" + (lastRow + 1) + "C" + (lastColumn + 1);
    }
}
