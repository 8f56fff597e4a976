/*
 * Holds an attached picture under frame id APIC: a MIME type, an optional description, a picture
 * type code and raw bytes. Only the type code and the bytes are written to a TagWriter. Equality
 * and hashing use all four fields and compare the bytes by content.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class AttachedPictureFrame extends Frame {
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public AttachedPictureFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public final void writeTo(TagWriter out) {
        byte[] data = this.pictureData;
        out.setPicture(pictureType, data);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && AttachedPictureFrame.class == obj.getClass()) {
                AttachedPictureFrame frame = (AttachedPictureFrame) obj;
                // mimeType is compared by calling its equals, so it must not be null, while
                // description may be null.
                if (pictureType == frame.pictureType && mimeType.equals(frame.mimeType)
                        && Objects.equals(this.description, frame.description)
                        && Arrays.equals(pictureData, frame.pictureData)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds pictureType, mimeType, description (0 when null) and the byte contents
        // together with factor 31, so equal frames hash alike.
        int h = StringUtils.hashCombine((527 + pictureType) * 31, 31, mimeType);
        String str = this.description;
        return Arrays.hashCode(pictureData) + ((h + (str != null ? str.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return id + ": mimeType=" + mimeType + ", description=" + description;
    }
}
