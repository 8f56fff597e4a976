package unnamed;

import android.view.Surface;

/** An encoder together with the input surface the camera draws into. */
public final class EncoderSession {
    public final EncoderHandle encoder;
    public final Surface inputSurface;

    public EncoderSession(EncoderHandle encoder, Surface inputSurface) {
        this.encoder = encoder;
        this.inputSurface = inputSurface;
    }
}
