// Stand-in for Play's in-app update manager (com.google.android.play:app-update). The served
// library needs Play services' own Status and install state classes, which the shrunk copies here
// replace under their R8 names, so it can't share the class path. It answers as the store does
// when it holds no newer version than the one installed.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Asks the store about a newer version of the app and starts its update flow. */
public final class AppUpdateStandIn {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private final Context context;

    public AppUpdateStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Completes with the update availability of the installed app (an Integer); fails when its
     * package can't be read.
     */
    public TaskFuture getAppUpdateInfo() {
        TaskFuture task = new TaskFuture();
        try {
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The store holds no version newer than the installed one.
            task.setResult(UPDATE_NOT_AVAILABLE);
        } catch (PackageManager.NameNotFoundException e) {
            task.setException(e);
        }
        return task;
    }

    /** Opens the store's page of the app, where the update is installed. */
    public void startUpdateFlow(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
