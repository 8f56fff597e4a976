package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/** Launches a registered permission request with one permission or several. */
public final class PermissionRequester {
    public final ActivityResultLauncher<Object> launcher;

    public PermissionRequester(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public final void request(String permission) {
        launcher.launch(permission);
    }

    public final void request(String[] permissions) {
        launcher.launch(permissions);
    }
}
