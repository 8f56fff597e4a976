package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The video proof player: a media3 ExoPlayer used only from the main thread. The player is made
 * when a video is first opened, so a screen that never plays one does not build it.
 */
public final class PlaybackEngine {
    public final Context context;
    private ExoPlayer player;

    public PlaybackEngine(Context context) {
        this.context = context;
    }

    public ExoPlayer player() {
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
        }
        return player;
    }

    /** Fails fast when called off the main thread. */
    public void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player accessed on the wrong thread");
        }
    }

    public void open(java.io.File file) {
        player().setMediaItem(MediaItem.fromUri(Uri.fromFile(file)));
        player().prepare();
    }

    /** Applies a play-when-ready change; reason is the media3 PLAY_WHEN_READY_CHANGE_REASON. */
    public void updatePlayback(int reason, boolean playWhenReady) {
        player().setPlayWhenReady(playWhenReady);
    }

    /** Seeks within the current item; mode is the callers' seek command code. */
    public void seekTo(long positionMs, int mode) {
        player().seekTo(positionMs);
    }

    public Timeline getTimeline() {
        return player == null ? Timeline.EMPTY : player.getCurrentTimeline();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
