package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.media3.extractor.text.dvb.DvbParser;
import java.util.Collections;

/**
 * Parses DVB bitmap subtitles (application/dvbsubs). AppHelper fills in the paints, canvas,
 * display area, default palette and page ids after construction; the media3 DvbParser that does
 * the parsing is made from the page ids on first use.
 */
public final class DvbSubtitleParser implements SubtitleCueParser {
    public Paint defaultPaint;
    public Paint fillPaint;
    public Canvas canvas;
    public DisplayArea displayArea;
    public ColorPalette defaultPalette;
    public PageConfig pageConfig;
    private DvbParser parser;

    @Override
    public androidx.media3.extractor.text.SubtitleParser delegate() {
        if (parser == null) {
            int composition = pageConfig.compositionPageId;
            int ancillary = pageConfig.ancillaryPageId;
            byte[] pageIds = {(byte) (composition >> 8), (byte) composition, (byte) (ancillary >> 8), (byte) ancillary};
            parser = new DvbParser(Collections.singletonList(pageIds));
        }
        return parser;
    }

    /** The default 16-entry (4-bit) CLUT of ETSI EN 300 743: primaries at full and half level. */
    public static int[] secondaryDefaultPalette() {
        int[] clut = new int[16];
        clut[0] = 0;
        for (int i = 1; i < clut.length; i++) {
            int level = (i & 8) == 0 ? 255 : 127;
            clut[i] = argb(255, (i & 1) != 0 ? level : 0, (i & 2) != 0 ? level : 0, (i & 4) != 0 ? level : 0);
        }
        return clut;
    }

    /**
     * The default 256-entry (8-bit) CLUT of ETSI EN 300 743: entries 1-7 are the primaries at 25%
     * opacity, the rest mix levels by bit pattern, at full or half opacity.
     */
    public static int[] tertiaryDefaultPalette() {
        int[] clut = new int[256];
        clut[0] = 0;
        for (int i = 1; i < clut.length; i++) {
            if (i < 8) {
                clut[i] = argb(63, (i & 1) != 0 ? 255 : 0, (i & 2) != 0 ? 255 : 0, (i & 4) != 0 ? 255 : 0);
                continue;
            }
            switch (i & 0x88) {
                case 0x00:
                    clut[i] = argb(255, level(i, 1, 0x10, 85, 170), level(i, 2, 0x20, 85, 170), level(i, 4, 0x40, 85, 170));
                    break;
                case 0x08:
                    clut[i] = argb(127, level(i, 1, 0x10, 85, 170), level(i, 2, 0x20, 85, 170), level(i, 4, 0x40, 85, 170));
                    break;
                case 0x80:
                    clut[i] = argb(255, 127 + level(i, 1, 0x10, 43, 85), 127 + level(i, 2, 0x20, 43, 85),
                            127 + level(i, 4, 0x40, 43, 85));
                    break;
                default:
                    clut[i] = argb(255, level(i, 1, 0x10, 43, 85), level(i, 2, 0x20, 43, 85), level(i, 4, 0x40, 43, 85));
                    break;
            }
        }
        return clut;
    }

    /** One colour component: low adds when the low bit is set, high when the high bit is. */
    private static int level(int code, int lowBit, int highBit, int low, int high) {
        return ((code & lowBit) != 0 ? low : 0) + ((code & highBit) != 0 ? high : 0);
    }

    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
