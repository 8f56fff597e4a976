package unnamed;

/** Hears that a Play services client could not connect, and why. */
public interface FailedCallback {

    void onConnectionFailed(ConnectionResult result);
}
