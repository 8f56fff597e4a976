package unnamed;

/** What a renderer's downstream consumer can do. */
public interface RendererCallback {
    /** Capability flags; bit 1 means late frames may be decoded only and dropped. */
    int getCapabilities();
}
