/*
 * Names five capture output formats as plain enum constants with no fields or behavior.
 */
package unnamed;

public enum CaptureFormat {
    PRIV, YUV, JPEG, JPEG_R, RAW;
}
