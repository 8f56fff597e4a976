package unnamed;

import androidx.core.util.Consumer;

/**
 * One proof recording in progress and the listener that receives its results.
 */
public final class ProofItem {
    public final Consumer<ProofResult> resultListener;

    public ProofItem(Consumer<ProofResult> resultListener) {
        this.resultListener = resultListener;
    }
}
