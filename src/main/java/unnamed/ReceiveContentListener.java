package unnamed;

import android.view.View;

/** Receives content for a view; returns what it did not consume, or null. */
public interface ReceiveContentListener {
    ReceivedContent onReceiveContent(View view, ReceivedContent payload);
}
