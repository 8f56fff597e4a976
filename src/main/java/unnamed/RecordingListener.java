package unnamed;

import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import java.io.File;

/**
 * Follows one recording of a CameraController: progress (bytes written) and finalize. Finalize
 * clears the recording, unfreezes the rotation and reports the file, or on error deletes what was
 * written and reports onPause. The start is not reported: onStart tells that the camera could not
 * start, and the screen already counts the recording as running.
 */
public final class RecordingListener implements Consumer<VideoRecordEvent> {
    public final CameraController controller;
    public final File outputFile;
    public final int frozenRotation;

    public RecordingListener(CameraController controller, File outputFile, int frozenRotation) {
        this.controller = controller;
        this.outputFile = outputFile;
        this.frozenRotation = frozenRotation;
    }

    @Override
    public void accept(VideoRecordEvent event) {
        TransferListener callback = controller.callback;
        if (event instanceof VideoRecordEvent.Status) {
            callback.onChunk(outputFile, event.getRecordingStats().getNumBytesRecorded());
        } else if (event instanceof VideoRecordEvent.Finalize) {
            VideoRecordEvent.Finalize finalize = (VideoRecordEvent.Finalize) event;
            controller.recording = null;
            controller.recordingStopping = false;
            controller.orientationState.offset = -1;
            controller.setTargetRotation(controller.orientationState.length);
            boolean usable = !finalize.hasError()
                    || finalize.getError() == VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED
                    || finalize.getError() == VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED;
            if (usable && outputFile.isFile()) {
                callback.onFileReady(outputFile);
            } else {
                Logger2.warn("Recording failed with error " + finalize.getError() + " (rotation " + frozenRotation + ")");
                outputFile.delete();
                callback.onPause();
            }
        }
    }
}
