package unnamed;

/** A renderer fed by two camera streams, each through a texture of its own. */
public final class DualTextureRenderer extends GlRenderer {
    public final int primaryTextureName;
    public final int secondaryTextureName;

    public DualTextureRenderer() {
        super(2);
        primaryTextureName = textureNames[0];
        secondaryTextureName = textureNames[1];
    }
}
