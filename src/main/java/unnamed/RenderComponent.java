package unnamed;

import android.content.Context;
import android.media.MediaCodecList;

/** Creates renderers for an application context and tells which mime types it can decode. */
public final class RenderComponent {
    public final Context context;

    public RenderComponent(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether a decoder for {@code mimeType} exists on the device. */
    public boolean canDecode(String mimeType) {
        for (android.media.MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return true;
                }
            }
        }
        return false;
    }
}
