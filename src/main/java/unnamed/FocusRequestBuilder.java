package unnamed;

/** Values for an audio focus request: the focus gain, attributes and whether to pause on duck. */
public final class FocusRequestBuilder {
    public int focusGain;
    public Object attributes;
    public boolean pauseOnDuck;
}
