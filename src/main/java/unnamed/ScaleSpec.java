package unnamed;

/** An axis scale of a chart layout: its range and whether it is logarithmic. */
public final class ScaleSpec {
    public final double min;
    public final double max;
    public final boolean logarithmic;

    public ScaleSpec(double min, double max, boolean logarithmic) {
        this.min = min;
        this.max = max;
        this.logarithmic = logarithmic;
    }

    /** Position of a value on the scale, 0 at min and 1 at max. */
    public double fraction(double value) {
        if (logarithmic) {
            return (Math.log10(value) - Math.log10(min)) / (Math.log10(max) - Math.log10(min));
        }
        return (value - min) / (max - min);
    }
}
