package unnamed;

import android.media.MediaCodec;

/** A video or audio encoder (a MediaCodec) that is released once. */
public final class EncoderHandle {
    public final MediaCodec codec;
    private boolean released;

    public EncoderHandle(MediaCodec codec) {
        this.codec = codec;
    }

    public final synchronized void release() {
        if (!released) {
            released = true;
            codec.release();
        }
    }

    @Override
    public String toString() {
        return "EncoderHandle{" + codec.getName() + "}";
    }
}
