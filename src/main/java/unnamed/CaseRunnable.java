package unnamed;

/**
 * Follow-up work. Kind 10 runs after a deferred control update was applied: if the control went
 * inactive again meanwhile, the update is marked pending once more.
 */
public final class CaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CaseRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ControlActivation activation = (ControlActivation) target;
        if (!activation.active && !((ControlSession) activation.control).pendingOptions.isEmpty()) {
            activation.pendingUpdate = true;
        }
    }
}
