/*
 * Stand-in for the Google data transport library's alarm receiver, which wakes the upload
 * scheduler of the Firebase event transport; the artifact is not on the class path. The app only
 * reads its static field `a` (R8-shrunk name) to load the class. With no uploads to retry, a
 * delivered alarm does nothing.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
