package unnamed;

/** Hold-still progress in 100 ms ticks: elapsed of target, and the fraction done. */
public final class ProgressEstimate {
    public final boolean active;
    public final float fraction;
    public final int elapsedTicks;
    public final int targetTicks;

    public ProgressEstimate(boolean active, float fraction, int elapsedTicks, int targetTicks) {
        this.active = active;
        this.fraction = fraction;
        this.elapsedTicks = elapsedTicks;
        this.targetTicks = targetTicks;
    }
}
