package unnamed;

/** One segment of an indeterminate progress indicator: its colour and the gap it leaves. */
public final class ActiveSegment {
    public int color;
    public int gapSize;
    public float startFraction;
    public float endFraction;
}
