package unnamed;

/** An object held weakly by a WeakHolder, so it can be collected while registered. */
public interface Referent {
}
