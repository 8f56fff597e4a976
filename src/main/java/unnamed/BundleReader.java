package unnamed;

import android.os.Bundle;

/** Reads a value of any type from a bundle. */
public final class BundleReader {
    private BundleReader() {
    }

    @SuppressWarnings("deprecation")
    public static Object read(Bundle bundle, String key) {
        return bundle.get(key);
    }
}
