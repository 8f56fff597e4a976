package unnamed;

/** Row properties sized for a known number of columns, each with an empty cell descriptor. */
public final class TableProperties extends TableRowProperties {
    public TableProperties(short columnCount) {
        int count = Math.max(0, columnCount);
        this.cellCount = (short) count;
        this.cellEdges = new short[count + 1];
        this.cells = new CellDescriptor[count];
        for (int i = 0; i < count; i++) {
            cells[i] = new CellDescriptor();
        }
    }
}
