package unnamed;

/** Whether a format can be played with audio offload, gaplessly, and with speed changes. */
public final class OffloadSupport {
    public static final OffloadSupport UNSUPPORTED = new OffloadSupport(false, false, false);

    public final boolean supported;
    public final boolean gaplessSupported;
    public final boolean speedChangeSupported;

    public OffloadSupport(boolean supported, boolean gaplessSupported, boolean speedChangeSupported) {
        this.supported = supported;
        this.gaplessSupported = gaplessSupported;
        this.speedChangeSupported = speedChangeSupported;
    }
}
