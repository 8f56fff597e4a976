package unnamed;

import android.net.Uri;

/** Where the measurement flags are served (the Play services phenotype provider). */
public final class FlagUris {

    private FlagUris() {
    }

    public static Uri contentUri() {
        return Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");
    }
}
