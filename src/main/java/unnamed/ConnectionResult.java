package unnamed;

import android.os.Bundle;

/** The outcome of connecting a client to its service: 0 success, else an error code. */
public final class ConnectionResult {
    public final ConnectionClient client;
    public final int statusCode;
    public final Bundle resolution;

    public ConnectionResult(ConnectionClient client, int statusCode, Bundle resolution) {
        this.client = client;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
