package unnamed;

import java.util.function.ToIntFunction;

/** An int sort key of a proof: 3 its capture order within its group. */
public final class StepIndexKey implements ToIntFunction<MediaItem> {
    public final int kind;

    public StepIndexKey(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(MediaItem item) {
        return kind == 3 ? item.captureOrder : item.order;
    }
}
