package unnamed;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Sequence helpers on top of the Kotlin standard library. */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /** Walks the sequence once and returns its elements in order. */
    public static <T> List<T> toList(Sequence<T> sequence) {
        return SequencesKt.toList(sequence);
    }
}
