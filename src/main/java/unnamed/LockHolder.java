package unnamed;

/** A dedicated lock object (its type marks locks that guard a lazily created logger). */
public final class LockHolder {
}
