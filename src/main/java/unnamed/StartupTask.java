/*
 * Runs one of several startup jobs selected by taskId, on whatever thread executes it. Task 1
 * posts task 2 to the main thread after 5–6 seconds. Task 2 hands task 3 to a one-thread executor,
 * and task 3 starts analytics. Task 0 syncs stored app locales on API 33+. Tasks 4 and 5 share the
 * "onboarding_pending" flag in one preferences file: 5 raises it, and 4 consumes it to log a
 * one-time event. Any other id bumps a restore counter.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {

    /**
     * Ids 0 to 5 have their own case; any other value takes the default branch.
     */
    public final int taskId;
    public final Context context;

    public StartupTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    /**
     * The initializer argument is ignored; taskId is fixed to 1, which starts the delayed 1→2→3
     * chain.
     */
    public StartupTask(ProfileInstallerInitializer MyInitializer, Context context) {
        this.taskId = 1;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // The sync below only runs on API 33 and up, but LocaleState.initialized is set on
                // every level.
                boolean superLegacy = Build.VERSION.SDK_INT >= 33;
                if (superLegacy) {
                    Context context = this.context;
                    ComponentName parentLocale = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");

                    // The component's enabled state acts as a done marker. Until it is ENABLED
                    // (for example, still at its default), the sync runs; the last step enables
                    // it, so later runs skip this block.
                    if (context.getPackageManager().getComponentEnabledSetting(parentLocale) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        //read the locales applied through the first live state that has a context
                        LocaleSettings localeSettings;
                        // Leaving the block with break findLocales keeps the locales just read;
                        // every other path ends with EMPTY.
                        findLocales: {
                            if (superLegacy) {
                                Iterator iterator = LocaleState.activeStates.iterator();
                                while (true) {
                                    Object stateLocaleManager;
                                    if (iterator.hasNext()) {
                                        // Entries are weak references, so a cleared one yields
                                        // null and is skipped.
                                        LocaleState state = (LocaleState) ((WeakReference) iterator.next()).get();
                                        if (state == null) {
                                            continue;
                                        }
                                        Context stateContext = ((ContextLocaleState) state).context;
                                        if (stateContext == null) {
                                            continue;
                                        }
                                        // Only the first state with a live context is consulted.
                                        // For [cleared, A with no locale service, B], A's null
                                        // service reaches the break, giving EMPTY without looking
                                        // at B.
                                        stateLocaleManager = stateContext.getSystemService("locale");
                                    } else {
                                        // An exhausted iterator leaves the manager null, which
                                        // also leads to EMPTY.
                                        stateLocaleManager = null;
                                    }
                                    if (stateLocaleManager != null) {
                                        LocaleList locales = LocaleBridge.getLocales(stateLocaleManager);
                                        localeSettings = new LocaleSettings(new LocaleListWrapper(locales));
                                        break findLocales;
                                    }
                                    break;
                                }
                                localeSettings = LocaleSettings.EMPTY;
                            } else {
                                localeSettings = LocaleState.requestedLocales;
                                if (localeSettings == null) {
                                    localeSettings = LocaleSettings.EMPTY;
                                }
                            }
                        }

                        //only apply the stored locales when none are set
                        if (localeSettings.wrapper.list.isEmpty()) {
                            //retrieve the stored locale tag
                            String tag = AppLocaleReader.readLocale(context);

                            //apply it through the locale service
                            Object localeManager = context.getSystemService("locale");
                            // Without a locale service the stored tag is not applied, yet the
                            // component is still enabled below, so this run is not repeated.
                            if (localeManager != null) {
                                LocaleBridge.setLocales(localeManager, LocaleTagConverter.fromTag(tag));
                            }
                        }

                        //now enable it
                        PackageManager pm = context.getPackageManager();
                        int state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
                        int flags = PackageManager.DONT_KILL_APP;
                        // DONT_KILL_APP keeps the process running while the component state
                        // changes.
                        pm.setComponentEnabledSetting(parentLocale, state, flags);
                    }
                }
                LocaleState.initialized = true;

            }
            break;

            case 1: {
                boolean supper = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
                // Either way, posted work runs on the main looper's thread.
                Handler mainHandler = supper ? HandlerFactory.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());

                // Random extra delay of up to 1s on top of the fixed 5s delay.
                final long jitterMs = 1_000L;
                // nextInt(1000) returns 0 to 999, so the total delay is 5000 to 5999 ms. Math.max
                // keeps the bound at least 1, since nextInt rejects 0.
                int rand = new Random().nextInt(Math.max((int) jitterMs, 1));

                mainHandler.postDelayed(new StartupTask(context, 2), 5_000L + rand);
            }
            break;

            case 2: {
                // With a core size of 0 and a keep-alive of 0, the single worker thread ends once
                // the queue drains.
                ThreadPoolExecutor ex = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                ex.execute(new StartupTask(context, 3));

            }
            break;

            case 3: {
                // Runs on the executor thread from task 2, off the main thread.
                AnalyticsInitializer.initialize(context, new TaskCallback(2), AnalyticsInitializer.DEFAULT, false);
            }
            break;

            case 4: {
                // Holding AppAnalytics.LOCK makes the check and update of the flags atomic, so
                // concurrent runs cannot both log the event.
                synchronized (AppAnalytics.LOCK) {
                    SharedPreferences prefs = context.getSharedPreferences("proof_analytics_v2",
                            Context.MODE_PRIVATE);

                    // If the logger is not both enabled and active, the pending flag stays set, so
                    // a later run can still send the event.
                    if (!(AnalyticsLogger.enabled && AnalyticsLogger.active)) {
                        return;
                    }

                    // Continues only when onboarding is pending and has not been sent.
                    if (!prefs.getBoolean("onboarding_pending", false)
                            || prefs.getBoolean("onboarding_sent", false)) {
                        return;
                    }

                    // Both flags are committed synchronously before logging, so the event is
                    // logged at most once; a failed commit logs nothing.
                    boolean committed = prefs.edit()
                            .putBoolean("onboarding_sent", true)
                            .putBoolean("onboarding_pending", false)
                            .commit();

                    if (!committed) {
                        return;
                    }

                    AppAnalytics.logEvent(
                            context,
                            AnalyticsLogger.params(
                                    "entry_point", "onboarding",
                                    "history_cohort",
                                    prefs.getString("history_cohort", "existing_install")
                            ),
                            "proof_onboarding_completed"
                    );
                }
            }
            break;

            case 5: {
                SharedPreferences prefs = context.getSharedPreferences("proof_analytics_v2", Context.MODE_PRIVATE);
                // This commit runs synchronously, so the pending flag is on disk before the method
                // returns for task 4 to read.
                prefs.edit()
                        .putBoolean("onboarding_pending", true)
                        .commit();
            }
            break;

            default: {
                // The lock serializes read-then-write. Two runs from 0 store 1, then 2, rather
                // than both storing 1.
                synchronized (AnalyticsUtils.LOCK) {
                    SharedPreferences prefs = context.getSharedPreferences("proof_purchase_analytics_v2",
                            Context.MODE_PRIVATE);

                    // A missing key reads as 0, so the first run stores 1.
                    long generation = prefs.getLong("restore_generation", 0L);

                    prefs.edit()
                            .putLong("restore_generation", generation + 1L)
                            .commit();
                }
            }
        }
    }
}
