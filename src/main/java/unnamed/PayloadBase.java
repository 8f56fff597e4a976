package unnamed;

/**
 * Base of the payloads a request may carry. A payload without content (EmptyPayload) adds
 * nothing; equality is by class, so all empty payloads are equal.
 */
public abstract class PayloadBase {
    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
