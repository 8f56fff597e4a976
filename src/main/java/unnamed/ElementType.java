package unnamed;

/** BIFF record types of the chart and sheet records, with their sid. */
public enum ElementType {
    PRECISION(0x0E),
    FN_GROUP_COUNT(0x9C),
    MMS(0xC1),
    DRAWING_SELECTION(0xED),
    ARRAY(0x221),
    AREA(0x101A),
    CHART_TITLE_FORMAT(0x1050);

    public final short sid;

    ElementType(int sid) {
        this.sid = (short) sid;
    }
}
