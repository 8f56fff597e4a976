package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** How a media item was requested: a media URI, a search query and extras. */
public final class RequestInfo {
    public static final RequestInfo DEFAULT = new RequestInfo(null, null, null);

    public final Uri mediaUri;
    public final String searchQuery;
    public final Bundle extras;

    public RequestInfo(Uri mediaUri, String searchQuery, Bundle extras) {
        this.mediaUri = mediaUri;
        this.searchQuery = searchQuery;
        this.extras = extras;
    }
}
