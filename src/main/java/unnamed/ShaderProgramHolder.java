package unnamed;

/** Holds the shader program {@link #Y} that output textures are returned to. */
public final class ShaderProgramHolder {
    public final TextureShaderProgram Y;

    public ShaderProgramHolder(TextureShaderProgram Y) {
        this.Y = Y;
    }
}
