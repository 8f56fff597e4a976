package unnamed;

/**
 * Process-wide delivery runtime. The uploader sends stored events to the back end; the runtime
 * must be initialized with one before use, as getInstance fails until then.
 */
public final class DeliveryRuntime {
    private static volatile DeliveryRuntime instance;
    public final Uploader uploader;

    /**
     * Sends the events stored for a delivery context; attempt counts from 1.
     */
    public interface Uploader {
        void upload(DeliveryContext context, int attempt);
    }

    private DeliveryRuntime(Uploader uploader) {
        this.uploader = uploader;
    }

    public static synchronized void initialize(Uploader uploader) {
        if (instance == null) {
            instance = new DeliveryRuntime(uploader);
        }
    }

    public static DeliveryRuntime getInstance() {
        DeliveryRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }
}
