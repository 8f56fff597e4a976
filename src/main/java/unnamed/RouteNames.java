package unnamed;

/** Log names of the capture routes RouteResolver gives. */
public final class RouteNames {
    private RouteNames() {
    }

    public static String nameOf(int route) {
        switch (route) {
            case RouteResolver.ROUTE_MANUAL:
                return "MANUAL_CAPTURE_REQUIRED";
            case RouteResolver.ROUTE_AI_SCAN:
                return "AI_SCAN_SUPPORTED";
            case RouteResolver.ROUTE_MISSING:
                return "TEMPLATE_MISSING";
            default:
                return "UNKNOWN_" + route;
        }
    }
}
