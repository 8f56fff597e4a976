package unnamed;

public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final Releasable target;

    public ReleaseRunnable(Releasable d, int kind) {
        this.kind = kind;
        this.target = d;
    }

    @Override
    public final void run() {
        // Kind 0 does nothing. Any other kind releases target, which must then be non-null.
        switch (this.kind) {
            case 0:
                return;
            default:
                this.target.release();
                return;
        }
    }
}
