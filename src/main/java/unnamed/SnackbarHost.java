package unnamed;

import com.google.android.material.snackbar.Snackbar;

/** Holds a shown snackbar so its action can close it once the action has run. */
public final class SnackbarHost {
    public final Snackbar snackbar;

    public SnackbarHost(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Closes the snackbar if it is still shown or queued. event is why the caller closes it, in
     * Snackbar's callback codes (1 = its action was used).
     */
    public void dismiss(int event) {
        if (snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
    }
}
