package unnamed;

/** The state of an audio sink, holding the listener that owns it. */
public final class AudioSinkState {
    public Object owner;

    public AudioSinkState(Object owner) {
        this.owner = owner;
    }
}
