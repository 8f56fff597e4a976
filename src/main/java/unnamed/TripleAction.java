package unnamed;

public final class TripleAction implements TernaryFunction {
    public final int kind;
    public final Object target;

    public TripleAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always uses kind 1 and discards its CellOwner argument.
     */
    public TripleAction(ResultCell holder, CellOwner ignored) {
        this(1, holder);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        IndexedLambda listener;
        ResultCell holder;
        Disposable disposable;
        int i = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.target;
        switch (i) {
            case 0:
                listener = (IndexedLambda) target;
                listener.invoke((Throwable) obj);
                return unit;
            case 1:
                holder = (ResultCell) target;
                // The state is cleared through the atomic updater before resume(null), so the cell
                // resumes with no stored state.
                ResultCell.STATE_UPDATER.set(holder, null);
                holder.resume(null);
                return unit;
            default:
                disposable = (Disposable) target;
                disposable.dispose();
                return unit;
        }
    }
}
