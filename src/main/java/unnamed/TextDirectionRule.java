package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;

/** Decides whether a piece of text reads right to left; hands on to a core text heuristic. */
public final class TextDirectionRule {
    private final TextDirectionHeuristicCompat heuristic;

    public TextDirectionRule(TextDirectionHeuristicCompat heuristic) {
        this.heuristic = heuristic;
    }

    public boolean isRtl(CharSequence text, int start, int count) {
        return heuristic.isRtl(text, start, count);
    }
}
