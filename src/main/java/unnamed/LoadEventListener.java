package unnamed;

import java.io.IOException;

/** Receives load events of a media source. */
public interface LoadEventListener {
    /** A load started (mode 0), completed (1) or was canceled (2). */
    void onLoadEvent(int windowIndex, MediaPeriodKey periodId, IdGenerator2 loadInfo, LoadDetails data, int mode);

    void onLoadError(int windowIndex, MediaPeriodKey periodId, IdGenerator2 loadInfo, LoadDetails data,
            IOException error, boolean wasCanceled);
}
