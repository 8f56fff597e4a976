package unnamed;

import java.util.function.Function;

/** Sort keys of a proof: 21 its group id, 22 its id. A missing group sorts as "". */
public final class KeySelector implements Function<MediaItem, String> {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(MediaItem item) {
        switch (kind) {
            case 21:
                return item.groupId == null ? "" : item.groupId;
            default:
                return item.id;
        }
    }
}
