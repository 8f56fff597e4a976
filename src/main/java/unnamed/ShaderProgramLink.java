package unnamed;

/** Links a producing shader program to the consuming one {@link #consumer}, using GL objects {@link #glObjectsProvider}. */
public final class ShaderProgramLink {
    public final GlObjectsSource glObjectsProvider;
    public final TextureShaderProgram consumer;

    public ShaderProgramLink(GlObjectsSource Z, TextureShaderProgram n0) {
        this.glObjectsProvider = Z;
        this.consumer = n0;
    }
}
