package unnamed;

/** Passes a volume change from a dispatcher to its upload manager's listener. */
public final class VolumeTask implements Runnable {
    public final ProofCameraDispatcher source;
    public final float gain;
    public final int kind;

    public VolumeTask(ProofCameraDispatcher source, float gain, int kind) {
        this.source = source;
        this.gain = gain;
        this.kind = kind;
    }

    @Override
    public void run() {
        UploadManager manager = (UploadManager) source.target;
        if (manager.listener != null) {
            manager.listener.onVolumeChanged(gain);
        }
    }
}
