package unnamed;

/** The app's action mode: AppCompat's ActionMode, so it runs on every API level. */
public abstract class SupportActionMode extends androidx.appcompat.view.ActionMode {
}
