/*
 * Runs one of several deferred actions, picked by an index fixed at construction. Index 0 and the
 * default case update a BillingState held in the target's payload and then run its callback. Index
 * 27 sends an analytics event. The first constructor serves the billing cases and leaves params
 * and context null; the second serves the analytics case and leaves target null, so each object
 * only works when run with an index its constructor fits.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class ActionRunnable implements Runnable {
    public final int index;
    public final TypedHolder target;
    public final String value;
    public final Bundle params;
    public final Context context;

    public ActionRunnable(TypedHolder target, String value, int index) {
        this.index = index;
        this.target = target;
        this.value = value;
        this.params = null;
        this.context = null;
    }

    /** Kind 27: logs the analytics event named value with params (ProofAnalytics.logEvent). */
    public ActionRunnable(Bundle params, String value, Context context, int index) {
        this.index = index;
        this.target = null;
        this.value = value;
        this.params = params;
        this.context = context;
    }

    @Override
    public final void run() {
        switch(this.index) {
            case 0: {
                BillingState state = (BillingState)this.target.payload;
                // Disables the state and stores the value before the callback runs, so the
                // callback sees both updated fields.
                state.enabled = false;
                state.value = this.value;
                ((ClickHandler)state.callback).run();
                return;
            }
            case 27:
                AnalyticsLogger.logEvent(this.context, this.params, this.value);
                return;
            default: {
                // Compares the build's flavour name with itself
                boolean sameFlavor = "proofcamera".equalsIgnoreCase("proofcamera".toLowerCase());
                BillingState state = (BillingState)this.target.payload;
                if(!sameFlavor) {
                    LockedState lockedState = (LockedState)state.lockState;
                    boolean active;
                    synchronized(lockedState) {
                        active = lockedState.active;
                    }

                    if(active) {
                        this.target.dispatchWarning(this.value);
                    }
                }
                else {
                    // Re-enables the state before running its callback, the reverse of case 0.
                    state.enabled = true;
                    ((ClickHandler)state.callback).run();
                }

                return;
            }
        }
    }
}
