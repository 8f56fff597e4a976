package unnamed;

/** The result of one audio read: bytes read (a, 0 or less on failure) and their timestamp in ns (b). */
public final class AudioReadResult {
    public final int a;
    public final long b;

    public AudioReadResult(int a, long b) {
        this.a = a;
        this.b = b;
    }
}
