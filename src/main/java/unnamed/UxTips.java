package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.snackbar.Snackbar;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/**
 * One-time hints on the camera screen. Each key is shown at most `times` times per install, as a
 * snackbar over the screen; the text is the string resource named by the key, or the fallback.
 */
public final class UxTips {
    private UxTips() {
    }

    public static boolean show(Context context, String key, String fallback, ProofCameraActivity host, int times) {
        SharedPreferences prefs = context.getSharedPreferences("ux_tips", 0);
        int shown = prefs.getInt(key, 0);
        String text = host.lookupString(key, fallback);
        if (shown >= times || text == null || text.isEmpty() || host.isActivityGone()) {
            return false;
        }
        prefs.edit().putInt(key, shown + 1).apply();
        Snackbar.make(host.rootView, text, Snackbar.LENGTH_LONG).show();
        return true;
    }
}
