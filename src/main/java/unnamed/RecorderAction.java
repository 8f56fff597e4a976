package unnamed;

/** Delayed recorder steps. Kind 1: the stop timed out, so the stop is completed without waiting. */
public final class RecorderAction implements Runnable {
    public final BufferConfig recorder;
    public final int kind;

    public RecorderAction(BufferConfig recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (recorder.stopPending) {
            recorder.completeStop();
        }
    }
}
