package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.camera.view.PreviewView;

/** Passes the rotation of the preview's display to the controller when that display changes. */
public final class DisplayRotationListener implements DisplayManager.DisplayListener {
    public final CameraController controller;
    public final PreviewView previewView;

    public DisplayRotationListener(CameraController controller, PreviewView previewView) {
        this.controller = controller;
        this.previewView = previewView;
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        Display display = previewView.getDisplay();
        if (display != null && display.getDisplayId() == displayId) {
            controller.setTargetRotation(display.getRotation());
        }
    }
}
