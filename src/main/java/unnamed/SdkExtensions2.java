/*
 * Reads the platform SDK extension version for a fixed extension id.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public abstract class SdkExtensions2 {
    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
