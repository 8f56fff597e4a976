package unnamed;

/** An OpenGL texture: its id {@link #texId}, framebuffer, renderbuffer and size. */
public final class GlTexture {
    public final int texId;
    public final int fboId;
    public final int rboId;
    public final int width;
    public final int height;

    public GlTexture(int a, int fboId, int rboId, int width, int height) {
        this.texId = a;
        this.fboId = fboId;
        this.rboId = rboId;
        this.width = width;
        this.height = height;
    }
}
