package unnamed;

import java.util.function.Predicate;

/** Tests media items: kind 2 "has a note with text", other kinds "is a video". */
public final class PredicateFactory implements Predicate<Object> {
    public final int kind;

    public PredicateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        MediaItem media = (MediaItem) item;
        if (kind == 2) {
            return media.note != null && media.note.text != null && !media.note.text.trim().isEmpty();
        }
        return media.isVideo();
    }
}
