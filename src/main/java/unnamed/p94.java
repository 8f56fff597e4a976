package unnamed;

/** A frame ready for the next shader program: its texture and presentation time. */
public final class p94 {
    public final ps1 a;
    public final long b;

    public p94(ps1 a, long b) {
        this.a = a;
        this.b = b;
    }
}
