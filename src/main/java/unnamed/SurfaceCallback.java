package unnamed;

import android.view.View;

/**
 * Callbacks of a preview surface request. Kind 8 (camera, request) receives the camera's output
 * info and lays the preview out again; kind 9 (binding, camera) is told the surface is no longer
 * in use, so the binding stops following the camera and reports the stream idle.
 */
public final class SurfaceCallback {
    public final ProofCameraDispatcher2 owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public SurfaceCallback(ProofCameraDispatcher2 owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public void onEvent(Object value) {
        switch (kind) {
            case 8: {
                View view = (View) owner.target;
                view.post(view::requestLayout);
                break;
            }
            default: {
                SurfaceProviderBinding binding = (SurfaceProviderBinding) first;
                TransformNode camera = (TransformNode) second;
                camera.getFuture().removeListener(binding);
                binding.clear();
                break;
            }
        }
    }
}
