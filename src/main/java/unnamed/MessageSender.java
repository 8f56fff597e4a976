package unnamed;

import android.util.Log;

/** Reports non-fatal errors of message (schema) handling to the log. */
public final class MessageSender {
    private MessageSender() {
    }

    public static void reportError(String message, Exception error) {
        Log.e("MessageSender", message, error);
    }
}
