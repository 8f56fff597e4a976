/*
 * Plays a list of animators together and makes the set last as long as the longest child's start
 * delay plus duration.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public abstract class AnimatorUtils {
	public static void playTogetherWithLongestDuration(AnimatorSet animatorSet, ArrayList animators) {
		int length = animators.size();
		long maxTotalDuration = 0;
		
		for (int i = 0; i < length; i++) {
			Animator animator = (Animator) animators.get(i);
			long delay = animator.getStartDelay();
			// Example: a 100 ms delay with a 300 ms duration, beside a 350 ms animator with no
			// delay, gives 400.
			maxTotalDuration = Math.max(maxTotalDuration, delay + animator.getDuration());
		}
		
		// Placeholder animator that stretches the set to the longest child.
		Animator dummyAnimator = ValueAnimator.ofInt(0, 0);
		dummyAnimator.setDuration(maxTotalDuration);
		// Inserted at index 0 of the caller's own list, which stays changed after the call
		// returns.
		animators.add(0, dummyAnimator);
		animatorSet.playTogether(animators);
	}
}
