package unnamed;

/** A request uploading log events (see BatchedLogRequest). */
public abstract class LogRequest {
}
