package unnamed;

import android.content.Context;

/**
 * The process-wide transport runtime: initialised once with the application context, it makes
 * transport factories whose events go to its backend (the data transport upload service,
 * outside the app; none is set until one is installed).
 */
public final class TransportFactorySetup {
    private static volatile TransportFactorySetup instance;

    public final Context context;
    public volatile EncoderBackend backend;

    private TransportFactorySetup(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportFactorySetup.class) {
                if (instance == null) {
                    instance = new TransportFactorySetup(context.getApplicationContext());
                }
            }
        }
    }

    public static TransportFactorySetup getInstance() {
        TransportFactorySetup setup = instance;
        if (setup == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return setup;
    }

    /** A factory of transports for the destination's encodings, stamped with wall-clock time. */
    public EncoderFactory newFactory(TransportDestination destination) {
        return new EncoderFactory(TransportDestination.SUPPORTED_ENCODINGS, System::currentTimeMillis, backend);
    }
}
