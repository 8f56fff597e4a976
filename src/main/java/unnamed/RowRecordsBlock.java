package unnamed;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The row block of a sheet: ROW records by row number, the cell records, and other records that
 * sit between them. sharedValues holds the shared formula values of the block (null when none).
 */
public final class RowRecordsBlock extends RecordAggregate {
    public final Object sharedValues;
    public final TreeMap<Integer, RowBounds> rows = new TreeMap<>();
    public final CellTable cells = new CellTable();
    public final ArrayList<ChunkSource> miscRecords = new ArrayList<>();
    public int firstRow = -1;
    public int lastRow = -1;

    public RowRecordsBlock() {
        this(null);
    }

    public RowRecordsBlock(Object sharedValues) {
        this.sharedValues = sharedValues;
    }

    public void addRow(RowBounds row) {
        rows.put(row.rowNumber, row);
        if (firstRow < 0 || row.rowNumber < firstRow) {
            firstRow = row.rowNumber;
        }
        if (row.rowNumber > lastRow) {
            lastRow = row.rowNumber;
        }
    }

    @Override
    public void visitContainedRecords(ItemSink sink) {
        for (RowBounds row : rows.values()) {
            sink.addItem(row);
        }
        for (TreeMap<Integer, CellValueRecord> row : cells.rows.values()) {
            for (CellValueRecord cell : row.values()) {
                sink.addItem(cell instanceof FormulaCell ? ((FormulaCell) cell).cache : cell);
            }
        }
        for (ChunkSource record : miscRecords) {
            sink.addItem(record);
        }
    }
}
