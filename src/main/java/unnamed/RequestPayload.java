package unnamed;

/** The body of a request: its content type (may be null) and bytes. */
public final class RequestPayload {
    public final MediaType contentType;
    public final byte[] content;

    public RequestPayload(MediaType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }
}
