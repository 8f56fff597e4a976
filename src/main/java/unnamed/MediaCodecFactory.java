/*
 * Creates codec adapters for a format, either with a surface and a secure flag or without a
 * surface; both methods declare RendererException.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.view.Surface;

public interface MediaCodecFactory {
    MediaCodecAdapter createCodec(Format2 configuration, Surface surface, boolean secure, LogSessionId logSessionId) throws RendererException;
    MediaCodecAdapter createCodecWithoutSurface(Format2 configuration, LogSessionId logSessionId) throws RendererException;
}
