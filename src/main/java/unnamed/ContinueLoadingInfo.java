package unnamed;

/** Why loading continues: playback position {@link #a} (µs), speed {@link #b}, last rebuffer {@link #c} (ms). */
public final class ContinueLoadingInfo {
    public final long a;
    public final float b;
    public final long c;

    public ContinueLoadingInfo(LoadingInfoBuilder builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }
}
