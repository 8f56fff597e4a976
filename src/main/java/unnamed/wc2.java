package unnamed;

/** Why loading continues: playback position {@link #a} (µs), speed {@link #b}, last rebuffer {@link #c} (ms). */
public final class wc2 {
    public final long a;
    public final float b;
    public final long c;

    public wc2(vc2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }
}
