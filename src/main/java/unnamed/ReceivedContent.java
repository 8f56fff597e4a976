package unnamed;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/** Content received by a view (pasted, dropped or committed by a keyboard). */
public final class ReceivedContent {
    public final ContentInfoParts a;

    public ReceivedContent(ContentInfoParts a) {
        this.a = a;
    }

    /** Wraps a core ContentInfoCompat. */
    public static ReceivedContent of(final ContentInfoCompat info) {
        return new ReceivedContent(new ContentInfoParts() {
            @Override
            public int getFlags() {
                return info.getFlags();
            }

            @Override
            public ClipData getClip() {
                return info.getClip();
            }

            @Override
            public int getSource() {
                return info.getSource();
            }
        });
    }

    @Override
    public String toString() {
        return "ContentInfo{clip=" + a.getClip().getDescription() + ", source=" + a.getSource() + ", flags=" + a.getFlags() + "}";
    }
}
