package unnamed;

/** A measure request (behaviours and sizes) and its result (measured size and baseline). */
public final class Measure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int width;
    public int height;
    public int measuredWidth;
    public int measuredHeight;
    public boolean hasBaseline;
    public int baselineDistance;
}
