package unnamed;

/**
 * An audio renderer's link to its event dispatcher, used to report audio sink errors.
 */
public final class AudioSinkHolder {
    public final AudioEventDispatcher sinkState;

    public AudioSinkHolder(AudioEventDispatcher sinkState) {
        this.sinkState = sinkState;
    }
}
