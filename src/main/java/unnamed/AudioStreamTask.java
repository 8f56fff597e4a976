package unnamed;

/** Work on an audio stream's executor: kind 1 starts recording, 2 stops it, 3 releases it. */
public final class AudioStreamTask implements Runnable {
    public final AudioStreamStream stream;
    public final int kind;

    public AudioStreamTask(AudioStreamStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                stream.record.startRecording();
                break;
            case 2:
                stream.record.stop();
                break;
            default:
                stream.record.release();
                break;
        }
    }
}
