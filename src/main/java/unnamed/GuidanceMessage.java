package unnamed;

/** A guidance line: its code (or string resource id when non-zero) and its text. */
public final class GuidanceMessage {
    public final int resId;
    public final String text;

    public GuidanceMessage(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }
}
