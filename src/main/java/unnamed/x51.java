package unnamed;

/** An input buffer handed out by an encoder, identified by its index. */
public final class x51 {
    public final int index;

    public x51(int index) {
        this.index = index;
    }
}
