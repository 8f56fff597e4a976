/*
 * Runs one small task chosen by taskId. Ids 3, 4 and 5 call remove on the holders in
 * CaptureThreadLocals, CacheKey and LocaleSettings2; id 2 writes a debug log line; ids 0, 6, 7 and
 * 8 only read a static field; ids 1 and any id outside 0 to 9 do nothing. The constructors differ
 * only in how taskId is set.
 */
package unnamed;

import android.util.Log;
import android.view.animation.PathInterpolator;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.concurrent.ExecutorService;

public final class ResourceCleanupRunnable implements Runnable {

    // selects the task that run() performs
    public final int taskId;

    private final void releaseFirst() {

    }

    private final void releaseSecond() {

    }

    private final void releaseThird() {

    }

    /**
     * The id is stored as given; its value decides the branch taken in run.
     */
    public ResourceCleanupRunnable(int id) {
        this.taskId = id;
    }

    /**
     * The target and object arguments are not kept; only the id is stored.
     */
    public ResourceCleanupRunnable(CleanupTarget cleanupTarget, Object obj, int id) {

        super();
        this.taskId = id;
    }

    /**
     * Fixes taskId at 11, which has no case of its own, so run takes the default branch and
     * returns.
     */
    public ResourceCleanupRunnable(CleanupTarget cleanupTarget) {this.taskId = 11;}


    @Override
    public final void run() {

        switch (this.taskId) {
            case(0): {
                int receiverInit = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case(1): {
                // Cases 1 and 2 leave the switch with break; nothing follows it, so both end run
                // right away.
                break;

            }
            case(2): {
                Log.d("Camera2CapturePipeline", "enableExternalFlashAeMode disabled");
                break;

            }
            case(3): {

                CaptureThreadLocals.focusState.remove();
                CaptureThreadLocals.exposureState.remove();
                CaptureThreadLocals.whiteBalanceState.remove();

                return;

            }
            case(4): {

                CacheKey.threadBuffer.remove();
                CacheKey.threadOwner.remove();
                CacheKey.threadLoad.remove();

                return;

            }
            case(5): {

                LocaleSettings2.threadTimeZone.remove();
                LocaleSettings2.threadLocale.remove();

                return;

            }
            case(6) : {

                PathInterpolator interpolator = ProofCameraActivity.MOTION_INTERPOLATOR;
                return;

            } case(7) : {

                ExecutorService executor = ProPaywallPanel.executor;
                return;

            } case(8) : {

                int limit = CameraDefaults.DEFAULT_LIMIT;
                return;

            } case(9) : {

                throw null;
            }
            default: {
                return;
            }

        }

    }
}
