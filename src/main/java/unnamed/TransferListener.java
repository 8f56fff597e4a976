/*
 * Receives file-transfer events. The chunk, count, level and finish callbacks default to doing
 * nothing, while ready, pause, progress, reset and start must be implemented.
 */
package unnamed;

import java.io.File;

public interface TransferListener {
    default void onChunk(File writtenFile, long bytesWritten) {
    }

    default void onCount(int totalParts) {
    }

    void onFileReady(File assembledFile);

    default void onLevel(int levelIndex) {
    }

    void onPause();

    void onPausedChanged(boolean paused);

    void onProgress(float progress01);

    void onReset();

    void onStart();

    default void onFinish() {
    }
}
