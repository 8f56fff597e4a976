package unnamed;

/** Passes a position update from a dispatcher to its upload manager's listener. */
public final class TimelineData implements Runnable {
    public final ProofCameraDispatcher source;
    public final long position;
    public final boolean complete;
    public final int kind;

    public TimelineData(ProofCameraDispatcher source, long position, boolean complete, int kind) {
        this.source = source;
        this.position = position;
        this.complete = complete;
        this.kind = kind;
    }

    @Override
    public void run() {
        UploadManager manager = (UploadManager) source.target;
        if (manager.listener != null) {
            manager.listener.onPositionUpdate(complete, position);
        }
    }
}
