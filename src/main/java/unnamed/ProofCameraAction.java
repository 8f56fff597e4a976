package unnamed;

/** An action the proof camera runs when a flow (a restore, a purchase) finishes or fails. */
public interface ProofCameraAction extends Runnable {
}
