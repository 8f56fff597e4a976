/*
 * Calls prepare and then dispatch on a ResultDispatcher for one item, with the timestamp and flag
 * captured at construction. Both branches of the switch make the same two calls in the same order,
 * so kind does not change what run does.
 */
package unnamed;

public final class ResultDispatchRunnable
        implements Runnable {
    public final int kind;
    public final DispatchItem item;
    public final long timestamp;
    public final boolean flag;
    public final ResultDispatcher owner;

    public ResultDispatchRunnable(ResultDispatcher owner, DispatchItem item, long timestamp, boolean flag, int kind) {
        this.kind = kind;
        this.item = item;
        this.timestamp = timestamp;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Fields are copied to locals before the switch, so the owner receives exactly the values
        // given to the constructor.
        long timestamp = this.timestamp;
        boolean flag = this.flag;
        DispatchItem item = this.item;
        ResultDispatcher owner = this.owner;
        switch (kind) {
            case 0: {
                owner.prepare(item);
                owner.dispatch(item, timestamp, flag);
                return;
            }
            default: {
                owner.prepare(item);
                owner.dispatch(item, timestamp, flag);
                return;
            }
        }
    }
}
