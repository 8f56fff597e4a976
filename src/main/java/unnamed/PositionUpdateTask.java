package unnamed;

/** Passes a video size change from a dispatcher to its upload manager's listener. */
public final class PositionUpdateTask implements Runnable {
    public final ProofCameraDispatcher source;
    public final int width;
    public final int height;
    public final int kind;

    public PositionUpdateTask(ProofCameraDispatcher source, int width, int height, int kind) {
        this.source = source;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void run() {
        UploadManager manager = (UploadManager) source.target;
        if (manager.listener != null) {
            manager.listener.onVideoSizeChanged(width, height);
        }
    }
}
