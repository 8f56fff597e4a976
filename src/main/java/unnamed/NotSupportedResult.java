package unnamed;

/** Feature resolution failed: the camera cannot run the required features together. */
public final class NotSupportedResult {
}
