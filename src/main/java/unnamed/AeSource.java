package unnamed;

/**
 * The camera control that owns the repeating session: its listeners, the session capture
 * callbacks, the session update counter and the camera's supported auto-focus modes.
 */
public final class AeSource {
    public final ListenerSet listeners = new ListenerSet();
    public final ListenerSet sessionCallbacks = new ListenerSet();
    public final int[] supportedAfModes;
    public final android.hardware.camera2.CameraCharacteristics characteristics;
    public final CropState cropState = new CropState();
    private long sessionUpdateId;

    public AeSource(android.hardware.camera2.CameraCharacteristics characteristics, int[] supportedAfModes) {
        this.characteristics = characteristics;
        this.supportedAfModes = supportedAfModes == null ? new int[0] : supportedAfModes.clone();
    }

    /** Marks the repeating request as changed; returns the new update id. */
    public final synchronized long updateSession() {
        return ++sessionUpdateId;
    }

    /** The mode if the camera supports it, else continuous picture, auto, or off (0). */
    public final int resolveAfMode(int preferred) {
        if (supports(preferred)) {
            return preferred;
        }
        if (supports(4)) {
            return 4;
        }
        return supports(1) ? 1 : 0;
    }

    private boolean supports(int mode) {
        for (int m : supportedAfModes) {
            if (m == mode) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public final void addCaptureCallback(Object callback) {
        ((java.util.HashSet<Object>) sessionCallbacks.callbacks).add(callback);
    }

    /** The crop (zoom) state: the controller that knows the current crop region. */
    public static final class CropState {
        public Object controller;
    }
}
