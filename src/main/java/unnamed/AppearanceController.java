package unnamed;

/**
 * Switches the system bar icons between light and dark. The window flag version is used before
 * API 30, the insets controller version from API 30 on.
 */
public abstract class AppearanceController {
    public abstract boolean isLightStatusBar();

    public abstract void setLightNavigationBar(boolean value);

    public abstract void setLightStatusBar(boolean value);
}
