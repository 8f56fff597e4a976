package unnamed;

import android.media.MediaFormat;

import java.util.function.Consumer;

/** One call to make on an EncoderCallback; kind 24 reports a new output format. */
public final class CallbackAction implements Consumer<EncoderCallback> {
    public final int kind;
    public final Object payload;

    public CallbackAction(int kind, MediaFormat format) {
        this.kind = kind;
        this.payload = format;
    }

    @Override
    public void accept(EncoderCallback callback) {
        if (kind == 24) {
            callback.onOutputFormatChanged((MediaFormat) payload);
        }
    }
}
