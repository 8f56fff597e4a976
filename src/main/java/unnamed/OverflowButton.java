package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** The "more" button of an action bar; a click or a drag opens the overflow popup. */
public final class OverflowButton extends AppCompatImageView {
    public final OverflowPresenter presenter;

    public OverflowButton(Context context, OverflowPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setClickable(true);
        setFocusable(true);
        setOnTouchListener(new MenuItemActionProvider(this, this));
    }

    @Override
    public boolean performClick() {
        if (super.performClick()) {
            return true;
        }
        playSoundEffect(android.view.SoundEffectConstants.CLICK);
        presenter.showOverflow();
        return true;
    }
}
