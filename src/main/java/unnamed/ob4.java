package unnamed;

/** Links a producing shader program to the consuming one {@link #n0}, using GL objects {@link #Z}. */
public final class ob4 {
    public final is1 Z;
    public final os1 n0;

    public ob4(is1 Z, os1 n0) {
        this.Z = Z;
        this.n0 = n0;
    }
}
