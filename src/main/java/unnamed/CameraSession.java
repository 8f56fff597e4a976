package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;

/**
 * An open camera's session bookkeeping: the state of each use case by id, and the session
 * configuration recomputed from the attached, active ones.
 */
public final class CameraSession {
    public final String cameraId;
    public final UseCaseTracker useCaseTracker = new UseCaseTracker();
    public int activeUseCaseCount;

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
