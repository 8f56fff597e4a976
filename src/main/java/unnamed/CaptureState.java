package unnamed;

import java.util.HashSet;

/**
 * The state of a camera session: whether it is ready, failed or was interrupted, and the group
 * it restores after the screen comes back.
 */
public class CaptureState {
    public boolean ready;
    public boolean failed;
    public boolean interrupted;
    public boolean restoreAttempted;
    public boolean groupRestored;
    public ProofRecord restoredGroup;
    public final HashSet memberIds = new HashSet();
}
