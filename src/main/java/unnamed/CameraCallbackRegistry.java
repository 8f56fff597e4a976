package unnamed;

import android.hardware.camera2.CameraManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera manager's callback bookkeeping: a maps each availability callback to its executor
 * wrapper (also the lock), handler is the handler camera callbacks arrive on.
 */
public final class CameraCallbackRegistry {
    public final Map<CameraManager.AvailabilityCallback, ExecutorAvailabilityCallback> callbackWrappers = new HashMap<>();
    public final Handler handler;

    public CameraCallbackRegistry(Handler handler) {
        this.handler = handler;
    }
}
