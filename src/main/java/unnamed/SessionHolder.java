/*
 * Gives access to a session's info and its metadata.
 */
package unnamed;

public interface SessionHolder {
    SessionInfo getSessionInfo();

    SessionMetadata getMetadata();
}
