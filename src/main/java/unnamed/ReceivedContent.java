package unnamed;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/** Content received by a view (pasted, dropped or committed by a keyboard). */
public final class ReceivedContent {
    public final ContentInfoParts parts;

    public ReceivedContent(ContentInfoParts a) {
        this.parts = a;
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
        return "ContentInfo{clip=" + parts.getClip().getDescription() + ", source=" + parts.getSource() + ", flags=" + parts.getFlags() + "}";
    }
}
