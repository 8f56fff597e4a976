package unnamed;

/** Which HTTP methods may or must carry a request body. */
public final class HttpMethods {
    private HttpMethods() {
    }

    public static boolean permitsBody(String method) {
        return !("GET".equals(method) || "HEAD".equals(method));
    }

    public static boolean requiresBody(String method) {
        return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)
                || "PROPPATCH".equals(method) || "REPORT".equals(method);
    }
}
