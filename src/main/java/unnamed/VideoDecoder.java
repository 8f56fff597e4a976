/*
 * Declares a decoder contract: start, stop, flush and prepare calls; input buffers addressed by
 * index; output surfaces and frame rendering; and format, codec data, buffer count and callback
 * setup.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Surface;

import java.util.List;

public interface VideoDecoder {
    void start();

    void stop();

    /**
     * Both prepareDecoder and releaseOutputBuffer may throw GlException, so callers must handle
     * it.
     */
    void prepareDecoder() throws GlException;

    void queueInputBuffer(int index, int flags, Format2 format, List buffers, long timeUs);

    Surface getOutputSurface(int index);

    boolean renderFrame(int index, Bitmap bitmap, RenderTarget target);

    int dequeueInputBuffer(int index);

    void setBufferCount(int count);

    void setFormat(MediaFormat format);

    void setCodecSpecificData(List data);

    void flush();

    void setCallback(AppHelper callback);

    boolean hasOutputFrame();

    void releaseOutputBuffer(int index) throws GlException;

    boolean isBufferAvailable(int index);

    void setPresentationTime(long timeUs);
}
