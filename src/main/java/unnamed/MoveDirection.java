package unnamed;

/** Which way the AI scan asks the user to walk around the vehicle for the next side. */
public enum MoveDirection {
    MOVE_LEFT,
    MOVE_RIGHT,
    MOVE_BACK
}
