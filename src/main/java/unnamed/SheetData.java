package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

/** One worksheet of an .xls workbook; iterating it gives its rows in row order. */
public final class SheetData implements Iterable<RowData> {
    public final XlsxWorkbook workbook;
    public final SheetParser sheet;

    public SheetData(XlsxWorkbook workbook, SheetParser sheet) {
        this.workbook = workbook;
        this.sheet = sheet;
    }

    /** Rows with a ROW record or with cells; a row without a ROW record spans its cells. */
    @Override
    public Iterator<RowData> iterator() {
        RowRecordsBlock block = sheet.rowBlock;
        TreeSet<Integer> numbers = new TreeSet<>(block.rows.keySet());
        numbers.addAll(block.cells.rows.keySet());
        ArrayList<RowData> rows = new ArrayList<>(numbers.size());
        for (int number : numbers) {
            TreeMap<Integer, CellValueRecord> cells = block.cells.rows.get(number);
            RowBounds bounds = block.rows.get(number);
            if (bounds == null) {
                bounds = new RowBounds(number, cells.firstKey(), cells.lastKey() + 1);
            }
            rows.add(new RowData(bounds, cells == null ? Collections.emptyMap() : cells));
        }
        return rows.iterator();
    }
}
