// Stand-in for the Play in-app review service's review handle, which can't be obtained here: it
// only marks a review request that the launcher can be given.
package unnamed;

/** The handle of a granted in-app review request, handed to ReviewFlowLauncher. */
public final class ReviewInfo {
}
