package unnamed;

/** Holds the shader program {@link #Y} that output textures are returned to. */
public final class xq4 {
    public final os1 Y;

    public xq4(os1 Y) {
        this.Y = Y;
    }
}
