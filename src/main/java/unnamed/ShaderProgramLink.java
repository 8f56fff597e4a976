package unnamed;

/** Links a producing shader program to the consuming one {@link #n0}, using GL objects {@link #Z}. */
public final class ShaderProgramLink {
    public final GlObjectsSource Z;
    public final TextureShaderProgram n0;

    public ShaderProgramLink(GlObjectsSource Z, TextureShaderProgram n0) {
        this.Z = Z;
        this.n0 = n0;
    }
}
