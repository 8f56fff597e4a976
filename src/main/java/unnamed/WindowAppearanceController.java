/*
 * Switches a window's status and navigation bars between light and dark appearance by setting or
 * clearing system-UI visibility bits on its decor view, and reports the light status bar by
 * testing its bit. Turning a bar light also clears its translucent window flag and adds
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, because the light appearance applies only when the window
 * draws the bar background. Turning it off clears only the visibility bit and leaves the window
 * flags as they are.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class WindowAppearanceController extends AppearanceController {

  public final Window window;

  public WindowAppearanceController(Window window) {
    this.window = window;
  }

  @Override public final boolean isLightStatusBar() {
    return
      (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
  }

  @Override public final void setLightNavigationBar(boolean value) {
    final Window w = window;
    if (value) {
      w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View view = w.getDecorView();
      int flags = view.getSystemUiVisibility();
      // OR-ing keeps every other visibility bit unchanged.
      view.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
    else {
      View view = w.getDecorView();
      // AND-ing with the complement clears only the light navigation bit.
      view.setSystemUiVisibility(
        view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
      );
    }
  }

  @Override public final void setLightStatusBar(boolean value) {
    final Window w = window;
    if (value) {
      w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View view = w.getDecorView();
      view.setSystemUiVisibility(
        view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      );
    }
    else {
      View view = w.getDecorView();
      // AND-ing with the complement clears only the light status bit.
      view.setSystemUiVisibility(
        view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      );
    }
  }

}
