package unnamed;

/** Zoom state of a camera; the same contract as CameraX's ZoomState. */
public interface ZoomInfo extends androidx.camera.core.ZoomState {
}
