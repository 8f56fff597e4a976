/*
 * Records one load of a data spec. The start position and content length are fixed at
 * construction. The byte counts, uri, headers and duration stay mutable, with uri starting as the
 * spec's uri and headers as the shared empty map.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class SourceRequest
{

    public long bytesTotal;
    public long bytesLoaded;
    public final DataSpec dataSpec;
    public final long startPosition;
    public Uri uri;
    public final long contentLength;
    public Map responseHeaders;
    /** How long the load has taken so far, in milliseconds. */
    public long durationMs;

    public SourceRequest(long l, DataSpec dataspec, long l1)
    {
        startPosition = l;
        dataSpec = dataspec;
        uri = dataspec.uri;
        contentLength = l1;
        responseHeaders = HeaderMaps.EMPTY;
    }
}
