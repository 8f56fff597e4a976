package unnamed;

/** Work on a control session: kind 1 applies its held-back changes and completes with their count. */
public final class ControlTask implements Task {
    public final ControlSession session;
    public final int kind;

    public ControlTask(ControlSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(ResultCallback2 callback) {
        callback.complete(session.applyPending());
        return "ControlTask" + kind;
    }
}
