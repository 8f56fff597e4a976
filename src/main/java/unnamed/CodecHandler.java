package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs codec calls on the wrapper's thread: 1 queue input, 2 queue secure input, 3 open the flush
 * condition, 4 set parameters. Failures are stored for the caller's next call.
 */
public final class CodecHandler extends Handler {
    public final AsyncCodecWrapper wrapper;

    public CodecHandler(AsyncCodecWrapper wrapper, Looper looper) {
        super(looper);
        this.wrapper = wrapper;
    }

    @Override
    public void handleMessage(Message msg) {
        CryptoParams params = null;
        try {
            switch (msg.what) {
                case 1:
                    params = (CryptoParams) msg.obj;
                    wrapper.codec.queueInputBuffer(params.index, params.offset, params.size, params.presentationTimeUs, params.flags);
                    break;
                case 2:
                    params = (CryptoParams) msg.obj;
                    wrapper.codec.queueSecureInputBuffer(params.index, params.offset, params.cryptoInfo,
                            params.presentationTimeUs, params.flags);
                    break;
                case 3:
                    wrapper.condition.open();
                    break;
                case 4:
                    wrapper.codec.setParameters((Bundle) msg.obj);
                    break;
                default:
                    wrapper.pendingException.compareAndSet(null, new IllegalStateException(String.valueOf(msg.what)));
                    break;
            }
        } catch (RuntimeException e) {
            wrapper.pendingException.compareAndSet(null, e);
        }
        if (params != null) {
            synchronized (AsyncCodecWrapper.paramsPool) {
                AsyncCodecWrapper.paramsPool.add(params);
            }
        }
    }
}
