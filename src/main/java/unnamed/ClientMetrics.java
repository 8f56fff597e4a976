package unnamed;

/** The store of counts kept about the client itself (dropped events, storage use). */
public interface ClientMetrics {
}
