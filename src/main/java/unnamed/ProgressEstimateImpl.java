package unnamed;

/**
 * The process-wide progress estimator that SharedProviderHolder hands out.
 */
public final class ProgressEstimateImpl {
}
