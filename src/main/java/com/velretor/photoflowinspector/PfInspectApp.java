package com.velretor.photoflowinspector;

import android.app.Application;

import java.security.Security;

import unnamed.AndroidKeyStoreStandIn;
import unnamed.ProofReminders;
import unnamed.StateUpdateRunnable;

/**
 * The application: makes the reminder notification channel and, off the main thread, sets up the
 * proof analytics preferences once per install (an install with earlier proofs counts as existing).
 */
public final class PfInspectApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreStandIn());
        ProofReminders.createNotificationChannel2(this);
        new Thread(new StateUpdateRunnable(this, false, 6), "pf-first-run").start();
    }
}
