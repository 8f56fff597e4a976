package unnamed;

/** One table cell's layout (TC): flags, width, borders and paddings. */
public final class CellDescriptor {
    public short flags;
    public short width;
    public BorderSpec topBorder;
    public BorderSpec leftBorder;
    public BorderSpec bottomBorder;
    public BorderSpec rightBorder;
    public byte paddingTopUnit;
    public short paddingTop;
    public byte paddingLeftUnit;
    public short paddingLeft;
    public byte paddingBottomUnit;
    public short paddingBottom;
    public byte paddingRightUnit;
    public short paddingRight;
}
