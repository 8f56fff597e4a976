/*
 * Reports whether the default display lists HDR_TYPE_DOLBY_VISION among its supported HDR types.
 * It returns false whenever the display manager, the display or the HDR capabilities are
 * unavailable, or when the display is not HDR.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public abstract class HdrDisplayCheck {

    // Only Dolby Vision support on the default display counts.
    public static boolean isHdrSupported(Context context) {
        DisplayManager displayManager =
                (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // A null display manager leads to a null display, which the next check turns into false.
        Display display = displayManager != null ? displayManager.getDisplay(Display.DEFAULT_DISPLAY) : null;
        if (display == null || !display.isHdr()) {
            return false;
        }

        Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
        if (hdrCapabilities == null) {
            return false;
        }
        int[] supportedTypes = hdrCapabilities.getSupportedHdrTypes();
        for (int supportedType : supportedTypes) {
            if (supportedType == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                return true;
            }
        }
        return false;
    }
}
