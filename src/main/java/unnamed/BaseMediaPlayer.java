package unnamed;

import androidx.media3.common.Player;

/** A media player backed by a media3 Player. */
public class BaseMediaPlayer implements MediaPlayerApi {
    public final Player player;

    public BaseMediaPlayer(Player player) {
        this.player = player;
    }

    @Override
    public boolean isCommandAvailable(int command) {
        return player.isCommandAvailable(command);
    }
}
