package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shortens a stack trace that is too long. Kind 21 keeps the first and last 512 frames (middle
 * out); other kinds drop frames that repeat a frame seen within the last 10.
 */
public final class TrimStrategy {
    public static final int MAX_FRAMES = 1024;

    public final int kind;

    public TrimStrategy(int kind) {
        this.kind = kind;
    }

    public final StackTraceElement[] trim(StackTraceElement[] frames) {
        if (frames.length <= MAX_FRAMES) {
            return frames;
        }
        if (kind == 21) {
            int half = MAX_FRAMES / 2;
            StackTraceElement[] trimmed = new StackTraceElement[MAX_FRAMES];
            System.arraycopy(frames, 0, trimmed, 0, half);
            System.arraycopy(frames, frames.length - half, trimmed, half, half);
            return trimmed;
        }
        Map<StackTraceElement, Integer> lastSeen = new HashMap<>();
        List<StackTraceElement> kept = new ArrayList<>();
        for (int i = 0; i < frames.length; i++) {
            Integer previous = lastSeen.put(frames[i], i);
            if (previous == null || i - previous > 10) {
                kept.add(frames[i]);
            }
        }
        return kept.toArray(new StackTraceElement[0]);
    }
}
