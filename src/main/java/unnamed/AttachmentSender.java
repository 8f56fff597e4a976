package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Prepares attachments for sharing. generation identifies the newest request; results are posted
 * through handler on the main thread.
 */
public class AttachmentSender {
    public volatile int generation;
    public final Handler handler = new Handler(Looper.getMainLooper());
}
