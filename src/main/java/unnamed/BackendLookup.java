package unnamed;

/** Finds the upload back end registered under a name, or null when none is. */
public interface BackendLookup {
}
