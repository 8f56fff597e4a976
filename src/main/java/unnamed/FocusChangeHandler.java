/*
 * Focus listener whose kind picks the end-icon delegate it drives; target must be the matching
 * subclass. Kind 0 reruns the clear-text icon's visibility animation on every focus change, while
 * other kinds record focus, refresh, and on focus loss hide the icon and clear wasFocused.
 */
package unnamed;

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
	public final int kind;
	public final EndIconDelegate target;

	public FocusChangeHandler(EndIconDelegate target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onFocusChange(View view, boolean z) {
		switch (kind) {
			case 0:
				ClearTextEndIconDelegate self = (ClearTextEndIconDelegate) target;
				self.animateVisibility(self.shouldShowEndIcon());
				break;
			default:
				LegacyEndIconDelegate self2 = (LegacyEndIconDelegate) target;
				self2.focused = z;
				self2.refresh();
				if (!z) {
					self2.animateVisibility(false);
					self2.wasFocused = false;
				}
				break;
		}
	}
}
