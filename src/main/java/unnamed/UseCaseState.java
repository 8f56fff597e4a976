package unnamed;

/** How a use case stands with the camera: attached to the session, and actively streaming. */
public final class UseCaseState {
    public boolean attached;
    public boolean active;
}
