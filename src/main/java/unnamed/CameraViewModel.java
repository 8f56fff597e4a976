package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The proof camera screen's view model over its preferences; flags turns true once the stored
 * Pro unlock has been read, and the screen's billing check waits for it.
 */
public final class CameraViewModel extends AppViewModel {
    public final FlagStore flags = new FlagStore();

    public final SharedPreferences prefs;

    public CameraViewModel(Application application) {
        super(application);
        // Private mode keeps this file to the app's own processes.
        this.prefs = application.getSharedPreferences("proof_camera", Context.MODE_PRIVATE);
        prefs.getBoolean("proof_camera_pro_unlocked", false);
        // Runs on every construction, whatever the stored unlock value is.
        flags.set(true);
    }
}
