package unnamed;

import android.net.Uri;

/**
 * Makes measurement flags read from a phenotype content URI. The served values come from Google
 * Play services (outside the app); until then each flag has its default.
 */
public final class FlagFactory {
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean disableBypassPhenotypeForDebug;

    public FlagFactory(Uri uri, boolean skipGservices, boolean disableBypassPhenotypeForDebug) {
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.disableBypassPhenotypeForDebug = disableBypassPhenotypeForDebug;
    }

    public Flag createFlag(String name, boolean defaultValue) {
        Flag flag = new Flag(name, defaultValue);
        FlagsLoader.register(flag);
        return flag;
    }
}
