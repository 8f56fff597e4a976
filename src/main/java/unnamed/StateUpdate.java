package unnamed;

/** A value that listeners receive when a watched state changes (for example a new video size). */
public interface StateUpdate {
}
