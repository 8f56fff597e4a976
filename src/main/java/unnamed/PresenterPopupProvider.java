package unnamed;

/** Gives the action button popup of an overflow presenter. */
public final class PresenterPopupProvider implements PopupProvider {
    public final OverflowPresenter presenter;

    public PresenterPopupProvider(OverflowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ShowablePopup getPopup() {
        return presenter.actionButtonPopup != null ? presenter.actionButtonPopup.getPopup() : null;
    }
}
