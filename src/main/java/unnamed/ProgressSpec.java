package unnamed;

/** Drawing settings of a progress indicator: the colours segments cycle through and the gap. */
public final class ProgressSpec {
    public int[] indicatorColors;
    public int gapSize;

    public ProgressSpec(int[] indicatorColors, int gapSize) {
        this.indicatorColors = indicatorColors;
        this.gapSize = gapSize;
    }
}
