package unnamed;

import androidx.core.text.TextDirectionHeuristicsCompat;

/** The shared direction rules: first strong character decides, defaulting to LTR or to RTL. */
public final class TextDirectionRules {
    private TextDirectionRules() {
    }

    public static final TextDirectionRule DEFAULT_RULE = new TextDirectionRule(TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);
    public static final TextDirectionRule ALTERNATE_RULE = new TextDirectionRule(TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL);
}
