package com.velretor.photoflowinspector;

import android.app.Application;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.security.Security;

import unnamed.AndroidKeyStoreStandIn;
import unnamed.ProofReminders;
import unnamed.StartupTask;
import unnamed.StateUpdateRunnable;

/**
 * The application: makes the reminder notification channel, off the main thread sets up the proof
 * analytics preferences once per install (an install with earlier proofs counts as existing) and
 * later installs the baseline profile.
 */
public final class PfInspectApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreStandIn());
        ProofReminders.createNotificationChannel2(this);
        new Thread(new StateUpdateRunnable(this, false, 6), "pf-first-run").start();
        // The baseline profile is installed some seconds after start (StartupTask 1, 2, 3).
        new StartupTask(new ProfileInstallerInitializer(), this).run();
    }
}
