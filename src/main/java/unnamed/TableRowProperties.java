package unnamed;

/** A table row's properties (TAP): alignment, cell edges and descriptors, borders, height. */
public class TableRowProperties {
    public short justification;
    public int gapHalf;
    public int rowHeight;
    public boolean cantSplit;
    public boolean headerRow;
    public short cellCount;
    public short[] cellEdges;
    public CellDescriptor[] cells;
    public BorderSpec topBorder;
    public BorderSpec leftBorder;
    public BorderSpec bottomBorder;
    public BorderSpec rightBorder;
    public BorderSpec horizontalBorder;
    public BorderSpec verticalBorder;
}
