package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

/**
 * Installs the app's baseline profile after startup (androidx.profileinstaller). DEFAULT logs
 * the installer's diagnostics and results.
 */
public abstract class AnalyticsInitializer {
    public static final ProfileInstaller.DiagnosticsCallback DEFAULT = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
            Log.d("ProfileInstaller", "diagnostic " + code);
        }

        @Override
        public void onResultReceived(int code, Object data) {
            Log.d("ProfileInstaller", "result " + code);
        }
    };

    /**
     * Writes the profile. Callbacks run on executor when it is an Executor, otherwise on the
     * calling thread. The force flag is not offered by the public installer API, so an existing,
     * up-to-date profile is kept.
     */
    public static void initialize(Context context, Object executor, ProfileInstaller.DiagnosticsCallback callback, boolean force) {
        Executor run = executor instanceof Executor ? (Executor) executor : Runnable::run;
        ProfileInstaller.writeProfile(context, run, callback);
    }
}
