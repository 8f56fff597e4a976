package unnamed;

/** The screen flash overlay settings applied before a front-camera capture. */
public final class FlashUiState {
    /** Screen brightness to use, 0..1. */
    public final float brightness;
    /** Overlay color (ARGB). */
    public final int color;

    public FlashUiState(float brightness, int color) {
        this.brightness = brightness;
        this.color = color;
    }
}
