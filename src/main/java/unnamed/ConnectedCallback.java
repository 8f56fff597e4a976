package unnamed;

import android.os.Bundle;

/** Hears that a Play services client connected, or that the connection was suspended. */
public interface ConnectedCallback {

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
