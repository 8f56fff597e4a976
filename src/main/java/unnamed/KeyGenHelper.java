package unnamed;

import android.security.keystore.KeyGenParameterSpec;

/** Key generation settings that exist only from API 28. */
public final class KeyGenHelper {
    private KeyGenHelper() {
    }

    /**
     * The signing key must stay usable while the device is locked (exports run in the
     * background) and must not ask the user to confirm each signature.
     */
    public static void applyApi28(KeyGenParameterSpec.Builder builder) {
        builder.setUnlockedDeviceRequired(false);
        builder.setUserConfirmationRequired(false);
    }
}
