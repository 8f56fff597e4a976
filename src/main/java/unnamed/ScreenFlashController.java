package unnamed;

/** The screen flash of front-camera captures: the UI that lights the screen. */
public final class ScreenFlashController {
    public final FlashUi flashUi;

    public ScreenFlashController(FlashUi flashUi) {
        this.flashUi = flashUi;
    }

    /** Shows the flash overlay; it must be up before the deadline (wall-clock milliseconds). */
    public interface FlashUi {
        void apply(long deadlineMillis, FlashUiState state);
    }
}
