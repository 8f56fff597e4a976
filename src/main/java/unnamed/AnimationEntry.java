package unnamed;

/** A record of an animation added to a group: its kind and when it was added. */
public final class AnimationEntry {
    public final int kind;
    public final long addedAtMillis;

    public AnimationEntry(int kind) {
        this.kind = kind;
        this.addedAtMillis = android.os.SystemClock.uptimeMillis();
    }
}
