package unnamed;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An open camera's session bookkeeping: the state of each use case by id, and the session
 * configuration recomputed from the attached, active ones.
 */
public final class CameraSession {
    public final String cameraId;
    public final UseCaseTracker useCaseTracker = new UseCaseTracker();
    public int activeUseCaseCount;
    /** Sessions still closing; the device is closed only once none is left. */
    public final Set<CaptureSessionHandle> releasingSessions = new LinkedHashSet<>();
    /** The camera's state as an IntEnums value (ordinal plus one; 0 before it is set). */
    public int state;
    /** The last device error reported, 0 for none. */
    public int errorCode;
    public CameraDevice cameraDevice;

    public CameraSession(String cameraId) {
        this.cameraId = cameraId;
    }

    public final void debugLog(String message, Throwable error) {
        Log.d("Camera2CameraImpl", "{Camera@" + cameraId + "} " + message, error);
    }

    /** Recounts the use cases the capture session must stream for. */
    public final void updateCaptureSession() {
        int count = 0;
        for (Object state : ((LinkedHashMap) useCaseTracker.attachments).values()) {
            UseCaseState useCase = (UseCaseState) state;
            if (useCase.attached && useCase.active) {
                count++;
            }
        }
        activeUseCaseCount = count;
        debugLog("Capture session updated: " + count + " active use case(s)", null);
    }

    /** Use case states by use case id, in attach order. */
    public static final class UseCaseTracker {
        public final Object attachments = new LinkedHashMap<String, UseCaseState>();
    }
}
