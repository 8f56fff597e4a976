package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/** API 30+ appearance control through the window's WindowInsetsController. */
public final class InsetsAppearanceController extends AppearanceController {
    public final Window window;
    public final WindowInsetsController controller;

    public InsetsAppearanceController(Window window) {
        this.window = window;
        this.controller = window.getInsetsController();
    }

    @Override
    public final boolean isLightStatusBar() {
        int mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        return controller != null && (controller.getSystemBarsAppearance() & mask) != 0;
    }

    @Override
    public final void setLightNavigationBar(boolean value) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, value);
    }

    @Override
    public final void setLightStatusBar(boolean value) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, value);
    }

    private void setAppearance(int mask, boolean on) {
        if (controller != null) {
            controller.setSystemBarsAppearance(on ? mask : 0, mask);
        }
    }
}
