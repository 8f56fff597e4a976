package unnamed;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.MutableLiveData;

/**
 * Follows the camera's state for one preview request and publishes the preview stream state:
 * STREAMING while the camera is open, IDLE otherwise or once cleared.
 */
public final class SurfaceProviderBinding {
    public final TransformInfo requestInfo;
    public final MutableLiveData<PreviewView.StreamState> streamState;
    public final PreviewStreamState implementation;
    private boolean cleared;

    public SurfaceProviderBinding(TransformInfo requestInfo, MutableLiveData<PreviewView.StreamState> streamState, PreviewStreamState implementation) {
        this.requestInfo = requestInfo;
        this.streamState = streamState;
        this.implementation = implementation;
    }

    public void onCameraStateChanged(boolean open) {
        if (!cleared) {
            update(open ? PreviewView.StreamState.STREAMING : PreviewView.StreamState.IDLE);
        }
    }

    /**
     * Stops following the camera and reports the stream idle.
     */
    public void clear() {
        cleared = true;
        update(PreviewView.StreamState.IDLE);
    }

    private void update(PreviewView.StreamState state) {
        if (streamState.getValue() != state) {
            streamState.postValue(state);
        }
    }
}
