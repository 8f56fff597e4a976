package unnamed;

/** One adapter change: type 1 add, 2 remove, 4 update, 8 move; from positionStart, itemCount items. */
public final class UpdateOperation {
    public static final int ADD = 1;
    public static final int REMOVE = 2;
    public static final int UPDATE = 4;
    public static final int MOVE = 8;

    public final int type;
    public final int positionStart;
    public final int itemCount;

    public UpdateOperation(int type, int positionStart, int itemCount) {
        this.type = type;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }
}
