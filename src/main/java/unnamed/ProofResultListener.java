/*
 * Callback that receives a single ProofResult through onResult.
 */
package unnamed;

public interface ProofResultListener {
    void onResult(ProofResult result);
}
