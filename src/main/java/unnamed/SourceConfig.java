package unnamed;

/** How an audio source is opened: its audio source id and buffer size in bytes. */
public final class SourceConfig {
    public final int audioSource;
    public final int bufferSize;

    public SourceConfig(int audioSource, int bufferSize) {
        this.audioSource = audioSource;
        this.bufferSize = bufferSize;
    }
}
