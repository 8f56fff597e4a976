package unnamed;

/**
 * How a frame was letterboxed into the model input: source size, model size, the rotated size,
 * the rotation, the scale and the padding offsets. Several fields are second names of others.
 */
public final class ModelInput {
    public final int imageWidth;
    public final int imageHeight;
    public final int sourceWidth;
    public final int sourceHeight;
    public final int inputWidth;
    public final int inputHeight;
    public final int outputWidth;
    public final int outputHeight;
    public final int rotatedWidth;
    public final int rotatedHeight;
    public final int rotation;
    public final float scaleX;
    public final float scaleY;
    public final float preprocessScaleX;
    public final float preprocessScaleY;
    public final float offsetX;
    public final float offsetY;

    public ModelInput(int imageWidth, int imageHeight, int inputWidth, int inputHeight, int rotatedWidth,
                      int rotatedHeight, int rotation, float scaleX, float scaleY, float offsetX, float offsetY) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.sourceWidth = imageWidth;
        this.sourceHeight = imageHeight;
        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;
        this.outputWidth = rotatedWidth;
        this.outputHeight = rotatedHeight;
        this.rotatedWidth = rotatedWidth;
        this.rotatedHeight = rotatedHeight;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.preprocessScaleX = scaleX;
        this.preprocessScaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
