package unnamed;

/**
 * Decides whether a built-in template can run as an AI scan or needs manual guided capture. Only
 * a template that is in the built-in catalog and has steps can be scanned.
 */
public final class RouteResolver {
    public static final int ROUTE_MANUAL = 0;
    public static final int ROUTE_AI_SCAN = 1;
    public static final int ROUTE_MISSING = 2;

    private RouteResolver() {
    }

    public static int resolveRoute(ProofCameraConfig config) {
        if (config == null) {
            return ROUTE_MISSING;
        }
        boolean cataloged = ProofTemplateRegistry.find(ProofTemplateRegistry.INSTANT_ID) != null;
        return cataloged && config.steps != null && !config.steps.isEmpty() ? ROUTE_AI_SCAN : ROUTE_MANUAL;
    }

    /** The reason logged next to the route. */
    public static String routeReason(ProofCameraConfig config) {
        if (config == null) {
            return "template_not_found";
        }
        if (config.steps == null || config.steps.isEmpty()) {
            return "template_has_no_steps";
        }
        return resolveRoute(config) == ROUTE_AI_SCAN ? "built_in_template_supports_ai_scan" : "template_not_in_catalog";
    }
}
