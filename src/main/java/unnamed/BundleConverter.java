package unnamed;

import android.os.Bundle;

/** Converts values for parcelling; kind 18 turns a subtitle cue into its Bundle form. */
public final class BundleConverter implements ByteArrayMapper {
    public final int kind;

    public BundleConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply_2(Object value) {
        Bundle bundle = ((SubtitleCue) value).toBundle();
        return bundle;
    }
}
