package unnamed;

import java.util.ArrayList;

/** Places the blocks a sheet builds after reading at their position in its record list. */
public abstract class RecordInserter {
    /** Merged cells go after the window records (WINDOW2, SELECTION), else before EOF. */
    public static void insert(ArrayList records, MergedCellsTable block) {
        int at = -1;
        for (int i = 0; i < records.size(); i++) {
            Object record = records.get(i);
            if (record instanceof WindowTwoRecord || record instanceof SelectionRecord) {
                at = i + 1;
            }
        }
        records.add(at >= 0 ? at : endPosition(records), block);
    }

    /** Protection goes before the column defaults (DEFCOLWIDTH, COLINFO) or DIMENSIONS. */
    public static void insert(ArrayList records, ProtectionBlock block) {
        for (int i = 0; i < records.size(); i++) {
            Object record = records.get(i);
            if (record instanceof DefaultColumnWidthRecord || record instanceof ColumnInfoTable
                    || record instanceof DimensionsRecord) {
                records.add(i, block);
                return;
            }
        }
        records.add(endPosition(records), block);
    }

    private static int endPosition(ArrayList records) {
        int last = records.size() - 1;
        return last >= 0 && records.get(last) instanceof EofRecord ? last : records.size();
    }
}
