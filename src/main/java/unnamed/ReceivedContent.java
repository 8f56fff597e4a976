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
            public int b() {
                return info.getFlags();
            }

            @Override
            public ClipData c() {
                return info.getClip();
            }

            @Override
            public int k() {
                return info.getSource();
            }
        });
    }

    @Override
    public String toString() {
        return "ContentInfo{clip=" + a.c().getDescription() + ", source=" + a.k() + ", flags=" + a.b() + "}";
    }
}
