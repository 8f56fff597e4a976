package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/** A registered activity-result request; the input is a permission or an array of them. */
public final class ResultLauncher {
    public final ActivityResultLauncher<Object> launcher;

    public ResultLauncher(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public final void launch(String permission) {
        launcher.launch(permission);
    }

    public final void launch(String[] permissions) {
        launcher.launch(permissions);
    }
}
