package unnamed;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/** Content received by a view (pasted, dropped or committed by a keyboard). */
public final class ij0 {
    public final hj0 a;

    public ij0(hj0 a) {
        this.a = a;
    }

    /** Wraps a core ContentInfoCompat. */
    public static ij0 of(final ContentInfoCompat info) {
        return new ij0(new hj0() {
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
