package unnamed;

import java.util.Arrays;

/**
 * Video color information: color space, range and transfer (android.media.MediaFormat values),
 * optional HDR static info and bit depths. -1 marks an unset value.
 */
public final class ColorSpaceConstant {
    /** BT.709, limited range, SDR transfer. */
    public static final ColorSpaceConstant DEFAULT = new ColorSpaceConstant(1, 2, 3, null, 8, 8);

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;
    public final int lumaBitdepth;
    public final int chromaBitdepth;

    public ColorSpaceConstant(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo,
            int lumaBitdepth, int chromaBitdepth) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
        this.lumaBitdepth = lumaBitdepth;
        this.chromaBitdepth = chromaBitdepth;
    }

    /** True for the HDR transfers ST 2084 (6) and HLG (7). */
    public static boolean isHdr(ColorSpaceConstant info) {
        return info != null && (info.colorTransfer == 6 || info.colorTransfer == 7);
    }

    /** Valid when space, range and transfer are all set. */
    public boolean isValid() {
        return colorSpace != -1 && colorRange != -1 && colorTransfer != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ColorSpaceConstant)) {
            return false;
        }
        ColorSpaceConstant c = (ColorSpaceConstant) o;
        return colorSpace == c.colorSpace && colorRange == c.colorRange && colorTransfer == c.colorTransfer
                && Arrays.equals(hdrStaticInfo, c.hdrStaticInfo) && lumaBitdepth == c.lumaBitdepth
                && chromaBitdepth == c.chromaBitdepth;
    }

    @Override
    public int hashCode() {
        return ((colorSpace * 31 + colorRange) * 31 + colorTransfer) * 31 + Arrays.hashCode(hdrStaticInfo);
    }
}
