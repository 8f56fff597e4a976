package unnamed;

/** The shared frozen empty repeated-field list. */
public final class ProtoListConstants {
    public static final ProtoList EMPTY = ProtoArrayList.EMPTY;

    private ProtoListConstants() {
    }
}
