/*
 * Transition listener with two modes chosen by kind. Kind 0 plays its stored transition once
 * another ends, then detaches. Kind 1 treats its stored transition as a group: the first child
 * start starts the group and the last child end ends it. The no-argument constructor leaves
 * transition null, so it must be set before any callback.
 */
package unnamed;

public final class TransitionEndListener implements TransitionCallback {
	public final int kind;
	public SceneTransition transition;

	public TransitionEndListener() {
		super();
		kind = 1;
	}

	public TransitionEndListener(SceneTransition transition) {
		super();
		kind = 0;
		this.transition = transition;
	}

	@Override
	public void onTransitionStart(SceneTransition transition) {
		switch (kind) {
			case 1: {
				// The group is started once, by the first child that starts.
				GroupTransition group = (GroupTransition) this.transition;
				if (!group.started) {
					group.dispatchStart();
					group.started = true;
				}
				return;
			}
			default:
				return;
		}
	}

	@Override
	public final void onTransitionEnd(SceneTransition transition) {
		switch (kind) {
			case 0: {
				// Chains playback: the stored transition starts after the one reporting its end.
				this.transition.play();
				// Removing itself means the chained transition is triggered at most once.
				transition.removeListener(this);
				return;
			}
			default: {
				// The group ends when its last running child ends.
				GroupTransition group = (GroupTransition) this.transition;
				// Each child end lowers the count. With 3 children the group ends on the third
				// end, and started is reset so the group can start again.
				if (--group.remainingCount == 0) {
					group.started = false;
					group.dispatchEnd();
				}
				transition.removeListener(this);
				return;
			}
		}
	}
}
