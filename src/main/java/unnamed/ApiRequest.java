package unnamed;

/** A request wrapping the payload that ApiRequestEncoder writes under "api". */
public final class ApiRequest {
    public final Object payload;

    public ApiRequest(Object payload) {
        this.payload = payload;
    }
}
