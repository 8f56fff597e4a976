package unnamed;

import java.util.ArrayList;

/**
 * Two parallel lists built together, chosen by kind. Kind 18 holds the setup screen's step labels
 * (primary) and hints (secondary), one entry per step in order.
 */
public final class PairHolder {
    public final int kind;
    public final ArrayList<String> primary = new ArrayList<>();
    public final ArrayList<String> secondary = new ArrayList<>();

    public PairHolder(int kind) {
        this.kind = kind;
    }
}
