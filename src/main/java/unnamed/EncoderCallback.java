package unnamed;

import android.media.MediaFormat;

/**
 * Receives an encoder's output: encoded samples and changes of the output format. Work for the
 * callback is posted as CallbackActions and applied with dispatch.
 */
public interface EncoderCallback {
    void onEncodedData(EncodedData data);

    void onOutputFormatChanged(MediaFormat format);

    default void dispatch(CallbackAction action) {
        action.accept(this);
    }
}
