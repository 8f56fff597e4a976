package unnamed;

/** Record types of the workbook-level id lists, with their sid. */
public enum RecordKind {
    TAB_ID(0x13D);

    public final short sid;

    RecordKind(int sid) {
        this.sid = (short) sid;
    }
}
