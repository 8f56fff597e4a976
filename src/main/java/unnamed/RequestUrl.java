package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

/** An absolute http or https URL a request is sent to. */
public final class RequestUrl {
    public final URI uri;

    public RequestUrl(String url) throws URISyntaxException {
        URI parsed = new URI(url);
        String scheme = parsed.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme) || parsed.getHost() == null) {
            throw new URISyntaxException(url, "Expected an http or https URL with a host");
        }
        this.uri = parsed;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
