package unnamed;

import android.view.Surface;

/** Surface input of a video encoder: the codec's input surface while it is valid. */
public final class EncoderState implements EncoderSource {
    public Surface surface;
}
