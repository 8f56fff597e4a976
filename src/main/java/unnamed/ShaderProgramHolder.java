package unnamed;

/** Holds the shader program {@link #shaderProgram} that output textures are returned to. */
public final class ShaderProgramHolder {
    public final TextureShaderProgram shaderProgram;

    public ShaderProgramHolder(TextureShaderProgram Y) {
        this.shaderProgram = Y;
    }
}
