package unnamed;

import android.content.Context;

/** Writes custom crash keys for the app; controller holds the key store. */
public final class CrashKeyWriter {
    public final Context context;
    public final Controller controller;

    public CrashKeyWriter(Context context) {
        this.context = context;
        this.controller = new Controller(new CrashKeys());
    }

    /** The owner of the crash report metadata. */
    public static final class Controller {
        public final Object keys;

        public Controller(CrashKeys keys) {
            this.keys = keys;
        }
    }
}
