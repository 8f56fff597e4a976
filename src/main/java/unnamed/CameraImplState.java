package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A camera's implementation state: its internal state (internalState; 10 configuring, 11 open), the public
 * camera state (publicState), the attached session configurations (attachedSessions), and the current configure attempt
 * (configureAttempt). startConfigureAttempt retries configuring, setState moves to a state, setState to a state with an error.
 */
public class CameraImplState {
    /** The public camera state; get() gives it (2 means opening). */
    public static final class StateHolder {
        private volatile int state;

        public int get() {
            return state;
        }

        public void set(int state) {
            this.state = state;
        }
    }

    /** The session configurations attached to the camera; snapshot() lists them. */
    public static final class Sessions {
        private final ArrayList<CaptureSessionConfig> sessions = new ArrayList<>();

        public synchronized Collection<CaptureSessionConfig> snapshot() {
            return new ArrayList<>(sessions);
        }

        public synchronized void add(CaptureSessionConfig session) {
            sessions.add(session);
        }
    }

    public final String cameraId;
    public final StateHolder publicState = new StateHolder();
    public final Sessions attachedSessions = new Sessions();
    public volatile int internalState;
    public ConfigureAttempt configureAttempt;
    public CameraStateError lastError;

    public CameraImplState(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setState(int state) {
        setState(state, null, true);
    }

    /** Moves to state, recording error (may be null); notify tells observers. */
    public void setState(int state, CameraStateError error, boolean notify) {
        internalState = state;
        lastError = error;
        if (notify) {
            publicState.set(state);
        }
    }

    /** Starts a new configure attempt; earlier attempts' results are ignored from now on. */
    public void startConfigureAttempt() {
        configureAttempt = new ConfigureAttempt();
        setState(10, null, true);
    }

    public void debugLog(String message, Throwable t) {
        Log.d("Camera2CameraImpl", "{" + this + "} " + message, t);
    }

    @Override
    public String toString() {
        return "Camera@" + Integer.toHexString(hashCode()) + "[id=" + cameraId + "]";
    }
}
