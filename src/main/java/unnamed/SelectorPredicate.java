package unnamed;

/** Matches inputs that have video (kind 3) or audio (kind 4). */
public final class SelectorPredicate implements CodecPredicate {
    public final int kind;

    public SelectorPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean apply(Object o) {
        InputSummary input = (InputSummary) o;
        return kind == 3 ? input.videoFormat != null : input.audioFormat != null;
    }
}
