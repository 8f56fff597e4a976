package unnamed;

import android.util.Log;

/** The measurement service client's logger, with channels for inactivity and queue warnings. */
public final class ClientLogger extends LogSink {
    public final Channel inactivityLogger;
    public final Channel queueLogger;

    public ClientLogger(String tag) {
        super(tag);
        this.inactivityLogger = new Channel(tag, Log.VERBOSE);
        this.queueLogger = new Channel(tag, Log.WARN);
    }
}
