package unnamed;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Work handed to an executor, chosen by kind. 13 delivers a proof event to one listener (the
 * entry's key); 15 loads the proof metadata and completes the completer with it (or its error);
 * 25 passes a timeline event to the upload manager's listener when it takes single values; other
 * kinds run the target when it is itself a Runnable.
 */
public final class SubmitTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public SubmitTask(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                Object listener = ((Map.Entry) target).getKey();
                if (listener instanceof ResultConsumer) {
                    ((ResultConsumer) listener).accept(argument);
                } else if (listener instanceof ResultCallback) {
                    ((ResultCallback) listener).accept(argument);
                } else if (listener instanceof Consumer) {
                    ((Consumer) listener).accept(argument);
                }
                return;
            }
            case 15: {
                ResultCallback2 completer = (ResultCallback2) argument;
                try {
                    completer.complete(((ProofCameraHelper) target).loadProofMetadata());
                } catch (RuntimeException e) {
                    completer.onError(e);
                }
                return;
            }
            case 25: {
                Object listener = ((UploadManager) target).listener;
                if (listener instanceof ResultCallback) {
                    ((ResultCallback) listener).accept(argument);
                }
                return;
            }
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
        }
    }
}
