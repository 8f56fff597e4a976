package unnamed;

/** Relays a flag to a small state machine that only moves on from its waiting state (2). */
public final class FlagRelay {
    public final Machine machine = new Machine();

    /** States: 0 idle, 1 starting, 2 waiting for the flag, 3 running, 4 stopped. */
    public static final class Machine {
        public boolean flag;
        public int state;

        /** From waiting: to running when the flag is set, otherwise back to idle. */
        public void advance() {
            if (state == 2) {
                state = flag ? 3 : 0;
            } else if (state < 4) {
                state++;
            }
        }
    }
}
