package unnamed;

/**
 * Applies a processed purchase to the proof camera's billing state on the UI thread. A result
 * from an older generation is dropped. Either way the flow ends: the gate opens and onComplete
 * runs; a failure also runs onError.
 */
public final class ProofRunnable implements Runnable {
    public final TypedHolder holder;
    public final int generation;
    public final boolean success;

    public ProofRunnable(TypedHolder holder, int generation, boolean success) {
        this.holder = holder;
        this.generation = generation;
        this.success = success;
    }

    @Override
    public void run() {
        BillingState state = (BillingState) holder.payload;
        if (generation != state.generation) {
            return;
        }
        state.active = false;
        state.statusKey = success ? "proof_camera_pro_unlocked" : "proof_camera_pro_billing_error";
        ((StatusConsumer) state.statusConsumer).accept(success ? "success" : "error");
        PurchaseGate gate = (PurchaseGate) state.lock;
        synchronized (gate) {
            gate.complete();
        }
        ((ProofCameraAction) state.onComplete).run();
        if (!success) {
            ((ProofCameraAction) state.onError).run();
        }
    }
}
