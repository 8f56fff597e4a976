package unnamed;

import java.util.ArrayList;

/** The COLINFO records of a sheet, ordered by first column. */
public final class ColumnInfoTable extends RecordAggregate {
    public final ArrayList<ColumnInfoRecord> columns = new ArrayList<>();

    @Override
    public void visitContainedRecords(ItemSink sink) {
        for (ColumnInfoRecord column : columns) {
            sink.addItem(column);
        }
    }
}
