package unnamed;

/** Holds the registry {@link #o0} that its released frames go back to. */
public final class i74 {
    public final vn2 o0;

    public i74(vn2 o0) {
        this.o0 = o0;
    }
}
