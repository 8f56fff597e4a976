package unnamed;

/**
 * Capture callbacks: an event code, a capture result, a signed manifest and a transform, each
 * with the request's sequence id. Subclasses override what they handle; the rest is ignored.
 */
public abstract class Callback {
    public void onEvent(int code) {
    }

    public void onResult(int sequenceId, ImageTransform result) {
    }

    public void onSigner(int sequenceId, ManifestSigner signer) {
    }

    public void onTransform(int sequenceId, ImageTransform transform) {
    }
}
