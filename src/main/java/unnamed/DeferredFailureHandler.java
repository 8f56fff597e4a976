/*
 * Completion handler that, when a child finishes, tries to have the owner wait on the next child
 * instead; only when no child is left to wait on does it finalize the owner's state and run
 * afterCompletion.
 */
package unnamed;

public final class DeferredFailureHandler extends CompletionNode {
  public final ParentHolder owner;
  public final FinishingState finishing;
  public final CancellableHandle child;

  public final Object proposedUpdate;

  public DeferredFailureHandler(ParentHolder owner, FinishingState finishing, CancellableHandle child,
          Object proposedUpdate) {
    this.owner = owner;
    this.finishing = finishing;
    this.child = child;
    this.proposedUpdate = proposedUpdate;
  }

  @Override
  public final boolean runsOnCancelling() {
    return false;
  }

  @Override
  public final void handle(Throwable cause) {
    CancellableHandle child = this.child;

    CancellableHandle ch = ParentHolder.nextChild(child);

    FinishingState cont = this.finishing;
    ParentHolder owner = this.owner;
    Object proposedUpdate = this.proposedUpdate;

    // Falls through when there is no next child or tryWaitForChild declines to wait on it.
    if (ch == null ||
            !owner
                    .tryWaitForChild(cont, ch, proposedUpdate)) {

      // The close marker goes in before the second search, so a child added before the marker is
      // still found below.
      cont.list.add(
              new ListCloseMarker(2), 2);

      // Look for a child again after closing the list
      CancellableHandle next = ParentHolder.nextChild(child);
      if (next == null || !owner
              .tryWaitForChild(cont, next, proposedUpdate)) {
        // Reached only when both searches fail; the finalized state goes straight to
        // afterCompletion.
        Object state = owner.finalizeState(cont, proposedUpdate);

        owner.afterCompletion(state);
      }
    }
  }
}
