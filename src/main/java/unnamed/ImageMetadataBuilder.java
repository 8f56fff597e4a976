package unnamed;

/** Format builder used for image and audio formats; {@link #colorSpace} sets the color info. */
public class ImageMetadataBuilder extends FormatBuilder {
    public ColorSpaceConstant colorSpace;
}
