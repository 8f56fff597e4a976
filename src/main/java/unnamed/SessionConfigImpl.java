package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/** What a capture session is made of: type (0 regular, 1 high speed), outputs, input and callback. */
public final class SessionConfigImpl {
    private final int sessionType;
    private final List<OutputConfig> outputs;
    private final InputConfig inputConfig;
    private final Executor executor;
    private final CameraCaptureSession.StateCallback stateCallback;

    public SessionConfigImpl(int sessionType, List<OutputConfig> outputs, InputConfig inputConfig, Executor executor,
            CameraCaptureSession.StateCallback stateCallback) {
        this.sessionType = sessionType;
        this.outputs = Collections.unmodifiableList(outputs);
        this.inputConfig = inputConfig;
        this.executor = executor;
        this.stateCallback = stateCallback;
    }

    public int getSessionType() {
        return sessionType;
    }

    public List getOutputs() {
        return outputs;
    }

    public InputConfig getInputConfig() {
        return inputConfig;
    }

    public Executor getExecutor() {
        return executor;
    }

    public CameraCaptureSession.StateCallback getStateCallback() {
        return stateCallback;
    }
}
