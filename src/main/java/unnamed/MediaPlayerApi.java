package unnamed;

/** A media player as the playback controls see it. */
public interface MediaPlayerApi {
    /** Whether the player can currently run the command (a Player.COMMAND_* value). */
    boolean isCommandAvailable(int command);
}
