package unnamed;

/** The lock guarding a state holder's updates; kind tells which holder it belongs to. */
public final class StateLock {
    public final int kind;

    public StateLock(int kind) {
        this.kind = kind;
    }
}
