package unnamed;

/**
 * A named, labelled value with a type, extra data and flags, read by ConfigSupplier. Renderers are
 * ConfigHolders too; {@link #create} packs renderer capabilities into an int.
 */
public class ConfigHolder {
    public Object name;
    public Object label;
    public Object value;
    public Object type;
    public Object extra;
    public int flags;

    /**
     * Packs format support (0 unsupported type, 1 unsupported subtype, 2 DRM, 3 exceeds
     * capabilities, 4 handled), adaptive support (bits 3-4), tunneling (bit 5) and hardware
     * acceleration (bits 6-7).
     */
    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
    }
}
