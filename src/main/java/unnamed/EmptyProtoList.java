package unnamed;

/** The shared frozen empty repeated-field list. */
public final class EmptyProtoList {
    public static final ProtoList EMPTY_LIST = ProtoArrayList.EMPTY;

    private EmptyProtoList() {
    }
}
