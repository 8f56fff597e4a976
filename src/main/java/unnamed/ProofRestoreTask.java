/*
 * Applies one billing outcome, selected by step, to the BillingState held in holder.payload.
 * Depending on the case, it clears active, sets statusKey, reports a status string to
 * statusConsumer, completes the PurchaseGate while holding its monitor, and runs the onComplete
 * and/or onError actions. Some cases then show a toast through ProofResultCodes.showProofToast.
 */
package unnamed;

import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/**
 * Runs one of the proof camera's billing result steps, chosen by {@code step}. Toasts show on the
 * state's own screen; its callback is the ClickHandler that ActionRunnable runs.
 */
public final class ProofRestoreTask implements Runnable {
    /**
     * Every branch casts payload to BillingState, so a payload of another type fails with
     * ClassCastException.
     */
    public final TypedHolder holder;
    /**
     * 0 is a plain billing error, 1 resumes a waiting gate, 2 is pending, 3 is cancel, 4 is
     * restore-not-found, and any other value is a full error.
     */
    public final int step;

    public ProofRestoreTask(TypedHolder typedHolder, int i) {
        this.step = i;
        this.holder = typedHolder;
    }

    /**
     * Unlike the pending and error cases, this path never calls statusConsumer, and it sets
     * statusKey even when active was already false.
     */
    private final void showRestoreNotFound() {
        TypedHolder typedHolder = this.holder;
        ((BillingState) typedHolder.payload).active = false;
        ((BillingState) typedHolder.payload).statusKey = "proof_camera_pro_restore_not_found";
        PurchaseGate purchaseGate = (PurchaseGate) ((BillingState) typedHolder.payload).lock;
        // Completing the gate under its monitor serializes this with case 1, which reads and
        // changes waiting under the same lock.
        synchronized (purchaseGate) {
            purchaseGate.complete();
        }
        ((ProofCameraAction) ((BillingState) typedHolder.payload).onComplete).run();
        String statusKey = "proof_camera_pro_restore_not_found";
        String defaultMessage = "No matching purchase found";
        ProofCameraActivity activity = (ProofCameraActivity) ((BillingState) typedHolder.payload).host;
        ProofCameraActivity activity2 = (ProofCameraActivity) ((BillingState) typedHolder.payload).activity;
        PathInterpolator interpolator = ProofCameraActivity.INTERPOLATOR;
        // Receives the key and its literal fallback text, along with both the activity and the
        // host taken from the state.
        ProofResultCodes.showProofToast(activity2, statusKey, defaultMessage, activity, 0);
    }

    @Override
    public final void run() {
        TypedHolder typedHolder;
        int i = this.step;
        switch (i) {
            // Sets the error key unconditionally and runs only onError. The gate is left
            // untouched, and onComplete and the toast are skipped.
            case 0:
                typedHolder = this.holder;
                ((BillingState) typedHolder.payload).active = false;
                ((BillingState) typedHolder.payload).statusKey = "proof_camera_pro_billing_error";
                ((ProofCameraAction) ((BillingState) typedHolder.payload).onError).run();
                return;
            // Only when the gate is waiting: if the flag supplier is true, the gate is completed;
            // otherwise waiting is cleared and a purchase flow is launched. Example: waiting true
            // and flag false gives waiting false, then launchPurchaseFlow on request.activity.
            // onError runs in every sub-case.
            case 1:
                typedHolder = this.holder;
                PurchaseGate purchaseGate = (PurchaseGate) ((BillingState) typedHolder.payload).lock;
                synchronized (purchaseGate) {
                    if (purchaseGate.waiting) {
                        if (((ProofCameraFlags) purchaseGate.flagSupplier).getAsBoolean()) {
                            purchaseGate.complete();
                        } else {
                            purchaseGate.waiting = false;
                            PurchaseRequest request = (PurchaseRequest) purchaseGate.pendingHolder;
                            BillingManager billingManager = (BillingManager) ((BillingState) request.payload).billingManager;
                            // With no billing manager, waiting is still cleared but no flow
                            // starts.
                            if (billingManager != null) {
                                billingManager.launchPurchaseFlow((ProofCameraActivity) request.activity);
                            }
                        }
                    }
                }
                ((ProofCameraAction) ((BillingState) typedHolder.payload).onError).run();
                return;
            case 2:
                typedHolder = this.holder;
                // The key is replaced only while active is still true, so a state that is already
                // inactive keeps its earlier key. active is then cleared before the consumer and
                // callbacks run, so they see it as false.
                if (((BillingState) typedHolder.payload).active) {
                    ((BillingState) typedHolder.payload).statusKey = "proof_camera_pro_purchase_pending";
                }
                ((BillingState) typedHolder.payload).active = false;
                ((StatusConsumer) ((BillingState) typedHolder.payload).statusConsumer).accept("pending");
                PurchaseGate purchaseGate2 = (PurchaseGate) ((BillingState) typedHolder.payload).lock;
                synchronized (purchaseGate2) {
                    purchaseGate2.complete();
                }
                ((ProofCameraAction) ((BillingState) typedHolder.payload).onComplete).run();
                String statusKey2 = "proof_camera_pro_purchase_pending";
                String defaultMessage2 = "Purchase pending";
                ProofCameraActivity activity3 = (ProofCameraActivity) ((BillingState) typedHolder.payload).host;
                ProofCameraActivity activity4 = (ProofCameraActivity) ((BillingState) typedHolder.payload).activity;
                PathInterpolator interpolator2 = ProofCameraActivity.INTERPOLATOR;
                ProofResultCodes.showProofToast(activity4, statusKey2, defaultMessage2, activity3, 0);
                return;
            // Cancel reports "cancel", completes the gate and runs onComplete. It leaves active
            // and statusKey unchanged and shows no toast.
            case 3:
                typedHolder = this.holder;
                ((StatusConsumer) ((BillingState) typedHolder.payload).statusConsumer).accept("cancel");
                PurchaseGate purchaseGate3 = (PurchaseGate) ((BillingState) typedHolder.payload).lock;
                synchronized (purchaseGate3) {
                    purchaseGate3.complete();
                }
                ((ProofCameraAction) ((BillingState) typedHolder.payload).onComplete).run();
                return;
            case 4:
                showRestoreNotFound();
                return;
            // Follows case 2 with "error" and the error key, but runs onComplete and then onError
            // before the toast.
            default:
                typedHolder = this.holder;
                if (((BillingState) typedHolder.payload).active) {
                    ((BillingState) typedHolder.payload).statusKey = "proof_camera_pro_billing_error";
                }
                ((BillingState) typedHolder.payload).active = false;
                ((StatusConsumer) ((BillingState) typedHolder.payload).statusConsumer).accept("error");
                PurchaseGate purchaseGate4 = (PurchaseGate) ((BillingState) typedHolder.payload).lock;
                synchronized (purchaseGate4) {
                    purchaseGate4.complete();
                }
                ((ProofCameraAction) ((BillingState) typedHolder.payload).onComplete).run();
                ((ProofCameraAction) ((BillingState) typedHolder.payload).onError).run();
                String statusKey3 = "proof_camera_pro_billing_error";
                String defaultMessage3 = "Unable to unlock Pro right now";
                ProofCameraActivity activity5 = (ProofCameraActivity) ((BillingState) typedHolder.payload).host;
                ProofCameraActivity activity6 = (ProofCameraActivity) ((BillingState) typedHolder.payload).activity;
                PathInterpolator interpolator3 = ProofCameraActivity.INTERPOLATOR;
                ProofResultCodes.showProofToast(activity6, statusKey3, defaultMessage3, activity5, 0);
                return;
        }
    }
}
