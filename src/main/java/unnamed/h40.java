package unnamed;

import android.hardware.camera2.CameraManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera manager's callback bookkeeping: a maps each availability callback to its executor
 * wrapper (also the lock), b is the handler camera callbacks arrive on.
 */
public final class h40 {
    public final Map<CameraManager.AvailabilityCallback, c40> a = new HashMap<>();
    public final Handler b;

    public h40(Handler handler) {
        this.b = handler;
    }
}
