package unnamed;

import java.util.function.Function;

/** Maps a media item to a key: kind 13 its stable key, other kinds its proof id. */
public final class KeyMapper implements Function<Object, String> {
    public final int kind;

    public KeyMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object item) {
        MediaItem media = (MediaItem) item;
        String key = kind == 13 ? media.key : media.proofId;
        return key != null ? key : "";
    }
}
