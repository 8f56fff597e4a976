package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

/** Turns device orientation in degrees into a Surface rotation for the controller's use cases. */
public final class OrientationListener extends OrientationEventListener {
    public final CameraController controller;

    public OrientationListener(CameraController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // Holding the device turned right (90 degrees) means the UI is at ROTATION_270.
        int rotation;
        if (degrees >= 45 && degrees < 135) {
            rotation = 3;
        } else if (degrees >= 135 && degrees < 225) {
            rotation = 2;
        } else if (degrees >= 225 && degrees < 315) {
            rotation = 1;
        } else {
            rotation = 0;
        }
        controller.setTargetRotation(rotation);
    }
}
