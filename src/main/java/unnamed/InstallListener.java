package unnamed;

import com.google.android.play.core.install.zza;

/** Hears install state updates of an in-app update. */
public interface InstallListener {

    void onStateUpdate(zza state);
}
