package unnamed;

import java.util.ArrayList;

/** Camera control operations: zoom, focus actions, capture requests and their configuration. */
public interface CaptureControl {
    ControlConfig getConfig();

    void clearConfig();

    void addConfig(ControlConfig config);

    void cancelAction();

    ListenableFuture2 setRatio(float ratio);

    void setMode(int mode);

    void setOption(ControlOption option);

    ListenableFuture2 startAction(ControlAction action);

    void acquire();

    void release();

    ListenableFuture2 prepareCapture(int captureMode);

    ListenableFuture2 submitCaptures(ArrayList captureList, int captureMode, int captureFlags);

    void setHandler(ControlHandler handler);
}
