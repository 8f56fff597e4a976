package unnamed;

/** An event about a proof, delivered to each registered listener on its executor. */
public final class ProofEvent {
    public final int type;
    public final Object payload;

    public ProofEvent(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
