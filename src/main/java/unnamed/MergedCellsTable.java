package unnamed;

import java.util.ArrayList;

/** All merged ranges of a sheet, written back as MERGEDCELLS records of at most 1027 ranges. */
public final class MergedCellsTable extends RecordAggregate {
    public final ArrayList<CellRange> ranges = new ArrayList<>();

    @Override
    public void visitContainedRecords(ItemSink sink) {
        CellRange[] all = ranges.toArray(new CellRange[0]);
        for (int start = 0; start < all.length; start += 1027) {
            sink.addItem(new ArrayOwner(all, start, Math.min(1027, all.length - start)));
        }
    }
}
