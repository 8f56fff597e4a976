package unnamed;

import java.io.IOException;

/** A load error event that the dispatcher delivers to each LoadEventListener. */
public final class LoadErrorEvent {
    public final PcrSeekMap dispatcher;
    public final IdGenerator2 loadInfo;
    public final LoadData data;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorEvent(PcrSeekMap dispatcher, IdGenerator2 loadInfo, LoadData data, IOException error,
            boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.loadInfo = loadInfo;
        this.data = data;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    public void accept(Object listener) {
        ((LoadEventListener) listener).onLoadError(dispatcher.windowIndex, (MediaPeriodKey) dispatcher.periodId,
                loadInfo, data, error, wasCanceled);
    }
}
