package unnamed;

/**
 * Tells the audio input of a format tracker (a ProofExportWriter of kind 5) about the format
 * that all pending updates produced. Kind 2 is the only role.
 */
public final class FormatChangeTask implements Runnable {
    public final ProofExportWriter tracker;
    public final int kind;
    public final AudioFormatInfo format;

    public FormatChangeTask(ProofExportWriter tracker, int kind, AudioFormatInfo format) {
        this.tracker = tracker;
        this.kind = kind;
        this.format = format;
    }

    @Override
    public void run() {
        ((AudioInput) tracker.first).onFormatChanged(format);
    }
}
