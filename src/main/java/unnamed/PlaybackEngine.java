package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;

/** The video proof player: a media3 ExoPlayer used only from the main thread. */
public final class PlaybackEngine {
    public final ExoPlayer player;

    public PlaybackEngine(Context context) {
        this.player = new ExoPlayer.Builder(context).build();
    }

    /** Fails fast when called off the thread the player was made on. */
    public void checkThread() {
        if (Looper.myLooper() != player.getApplicationLooper()) {
            throw new IllegalStateException("Player accessed on the wrong thread");
        }
    }

    public void open(java.io.File file) {
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)));
        player.prepare();
    }

    /** Applies a play-when-ready change; reason is the media3 PLAY_WHEN_READY_CHANGE_REASON. */
    public void updatePlayback(int reason, boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    /** Seeks within the current item; mode is kept for the callers' seek command code. */
    public void seekTo(long positionMs, int mode) {
        player.seekTo(positionMs);
    }

    public Timeline getTimeline() {
        return player.getCurrentTimeline();
    }

    public void release() {
        player.release();
    }
}
