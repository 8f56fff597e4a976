package unnamed;

/** A state of four counters with a summary (summary) of all of them. */
public final class CounterState {
    public int p0;
    public int q0;
    public int r0;
    public int s0;

    /** e.g. "p0=1, q0=2, r0=3, s0=4". */
    public static String summary(CounterState state) {
        return "p0=" + state.p0 + ", q0=" + state.q0 + ", r0=" + state.r0 + ", s0=" + state.s0;
    }
}
