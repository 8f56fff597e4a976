package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An immutable HTTP request taken from a request builder (a ProofExportWriter of kind 10): its
 * URL, method, headers (name, value pairs in order) and body (null for none).
 */
public final class BuiltRequest {
    public final RequestUrl url;
    public final String method;
    public final List<String> headers;
    public final RequestPayload body;

    public BuiltRequest(ProofExportWriter builder) {
        this.url = (RequestUrl) builder.first;
        this.method = (String) builder.second;
        this.headers = Collections.unmodifiableList(new ArrayList<>(((HeaderBuilder) builder.third).namesAndValues));
        this.body = (RequestPayload) builder.fourth;
    }
}
