/*
 * Runnable that calls dispatch on its target when run; kind is switched on, but kind 0 and every
 * other value call dispatch the same way.
 */
package unnamed;

public final class DeferredCallTask implements Runnable
{
    public final Dispatcher target;
    public final int kind;

    public DeferredCallTask(Dispatcher target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                this.target.dispatch();
                return;
            default:
                this.target.dispatch();

        }
    }
}
