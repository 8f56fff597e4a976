package unnamed;

import android.view.View;

/** Receives content for a view; returns what it did not consume, or null. */
public interface rt2 {
    ij0 a(View view, ij0 payload);
}
