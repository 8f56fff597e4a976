package unnamed;

/** An encoder's input: the encoder (l) it feeds. */
public final class p61 {
    public final s61 l;

    public p61(s61 encoder) {
        this.l = encoder;
    }
}
