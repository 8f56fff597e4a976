package unnamed;

/**
 * Added to a job's handler list to close it for the given permission bits (2: children), so no
 * child can attach after the parent started finishing.
 */
public final class ListCloseMarker extends CompletionNode {
    public final int permissions;

    public ListCloseMarker(int permissions) {
        this.permissions = permissions;
    }

    @Override
    public boolean runsOnCancelling() {
        return false;
    }

    @Override
    public void handle(Throwable cause) {
        // A marker only closes the list; it has nothing to do when the job completes.
    }
}
