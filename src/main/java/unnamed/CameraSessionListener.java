package unnamed;

import java.io.File;

/**
 * Events of a CameraSessionController. They may arrive off the main thread.
 */
public interface CameraSessionListener {
    /** A photo was written to the file. */
    void onFileReady(File file);

    /** The lens changed; true when the front lens is now in use. */
    void onPausedChanged(boolean paused);

    void onCameraStartFailed();

    void onCameraReady();

    /** The zoom ratio changed. */
    void onProgress(float progress);

    /** A capture ended without a file. */
    void onFinish();
}
